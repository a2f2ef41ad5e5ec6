/*
 * Declares the Retrofit GET endpoints for grid data: paged lists and single-record lookups of key
 * population, residents, buildings, houses, organizations, merchants, volunteers, residential
 * areas, property management, grids and grid members. Every method returns an RxJava Observable of
 * BaseBean, which is the stream type ApiTransformer and ApiObserver take. List endpoints take
 * filter strings plus pageNumber and pageSize and wrap their results in PaginationBean. Lookups
 * keyed by another record, such as a person, house or grid id, return a plain List. Paths are
 * relative and resolve against the base URL ending in /grid/ that ServiceFactory.createApiService
 * sets.
 */
package com.sollabex.api;

import com.sollabex.bean.BaseBean;
import com.sollabex.bean.BuildingBean;
import com.sollabex.bean.EstatesBean;
import com.sollabex.bean.GridCountInfoBean;
import com.sollabex.bean.GridInfoBean;
import com.sollabex.bean.GridManagerBean;
import com.sollabex.bean.HouseBean;
import com.sollabex.bean.ManagedGridBean;
import com.sollabex.bean.MerchantBean;
import com.sollabex.bean.OrganizationBean;
import com.sollabex.bean.PaginationBean;
import com.sollabex.bean.PopulationBean;
import com.sollabex.bean.ResidentBean;
import com.sollabex.bean.ResidentialAreaBean;
import com.sollabex.bean.VolunteerBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取重点人口列表
     */
    @GET("gis/basicPerson/queryBasicPersonList")
    Observable<BaseBean<PaginationBean<PopulationBean>>> getPopulationList(
            @Query("personType") String personType,
            @Query("name") String name,
            @Query("ownedGridId") String ownedGridId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 获取重点人口详情
     *
     * @param id 人口id
     */
    @GET("gis/basicPerson/getBasicPerson")
    Observable<BaseBean<PopulationBean>> getPopulationDetail(@Query("id") String id);

    /**
     * 获取楼栋列表
     */
    @GET("gis/tBuildingArchives/queryTBuildingArchivesList")
    Observable<BaseBean<PaginationBean<BuildingBean>>> getBuildingList(
            @Query("buildingType") String buildingType,
            @Query("buildingName") String buildingName,
            @Query("grid") String grid,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 获取楼栋详情
     *
     * @param id 楼栋id
     */
    @GET("gis/tBuildingArchives/getTBuildingArchives")
    Observable<BaseBean<BuildingBean>> getBuildingDetail(@Query("id") String id);

    /**
     * 获取组织列表
     */
    @GET("gis/basicSocialOrganization/queryBasicSocialOrganizationList")
    Observable<BaseBean<PaginationBean<OrganizationBean>>> getOrganizationList(
            @Query("type") String type,
            @Query("name") String name,
            @Query("gridsId") String gridsId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 获取组织详情
     *
     * @param id 组织id
     */
    @GET("gis/basicSocialOrganization/getBasicSocialOrganization")
    Observable<BaseBean<OrganizationBean>> getOrganizationDetail(@Query("id") String id);

    /**
     * 获取商户列表
     */
    @GET("gis/tZhsqMerchantProfile/queryTZhsqMerchantProfileList")
    Observable<BaseBean<PaginationBean<MerchantBean>>> getMerchantList(
            @Query("merchantSort") String merchantSort,
            @Query("merchantName") String merchantName,
            @Query("gridId") String gridId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);


    /**
     * 获取房屋列表
     */
    @GET("gis/basicHousing/queryBasicHousingList")
    Observable<BaseBean<PaginationBean<HouseBean>>> getHouseList(
            @Query("houseType") String houseType,
            @Query("houseName") String houseName,
            @Query("houseGrid") String houseGrid,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 获取指定人口下的房屋列表
     *
     * @param personId 人口id
     */
    @GET("gis/basicHousing/getHouseByPersonId")
    Observable<BaseBean<List<HouseBean>>> getHouseDetailByPid(@Query("personId") String personId);

    /**
     * 获取房屋详情
     *
     * @param id 房屋id
     */
    @GET("gis/basicHousing/getBasicHousing")
    Observable<BaseBean<HouseBean>> getHouseDetail(@Query("id") String id);

    /**
     * 获取志愿者列表
     */
    @GET("gis/tZhsqVolunteer/queryTZhsqVolunteerList")
    Observable<BaseBean<PaginationBean<VolunteerBean>>> getVolunteerList(
            @Query("houseGrid") String houseGrid,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 获取志愿者详情
     *
     * @param id 志愿者id
     */
    @GET("gis/tZhsqVolunteer/getTZhsqVolunteer")
    Observable<BaseBean<VolunteerBean>> getVolunteerDetail(@Query("id") String id);

    /**
     * 获取管理的网格列表
     */
    @GET("gis/basicGrids/queryMyManagedGridsList")
    Observable<BaseBean<List<ManagedGridBean>>> getManagedGridList(
            @Query("personId") String personId);

    /**
     * 获取指定网格信息
     *
     * @param id 网格id
     */
    @GET("gis/basicGrids/getBasicGrids")
    Observable<BaseBean<GridInfoBean>> getGridInfo(@Query("id") String id);

    /**
     * 获取某个网格概况信息
     *
     * @param gridsId 网格id
     */
    @GET("gis/basicGrids/queryGridsOwnInformation")
    Observable<BaseBean<GridCountInfoBean>> getGridCountInfo(@Query("gridsId") String gridsId);

    /**
     * 获取小区列表
     */
    @GET("gis/basicHousingEstate/queryBasicHousingEstateList")
    Observable<BaseBean<PaginationBean<ResidentialAreaBean>>> getResidentialAreaList(
            @Query("gridId") String gridId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 获取小区物业列表
     */
    @GET("gis/tZhsqPropertyManagement/queryTZhsqPropertyManagementListByGrid")
    Observable<BaseBean<PaginationBean<EstatesBean>>> getEstatesList(
            @Query("gridId") String gridId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 获取指定房屋下的人口列表
     *
     * @param id 房屋id
     */
    @GET("gis/basicPerson/getPersonByHouseId")
    Observable<BaseBean<List<PopulationBean>>> getPopulationListByHouseId(@Query("houseId") String id);

    /**
     * 获取网格管理员列表
     */
    @GET("gis/tZhsqGridMember/queryAllGridMemberListByGridId")
    Observable<BaseBean<List<GridManagerBean>>> getGridManagers(@Query("gridId") String gridId);

    /**
     * 获取网格负责人详情
     *
     * @return 负责人详情
     */
    @GET("gis/tZhsqGridMember/getTZhsqGridMember")
    Observable<BaseBean<GridManagerBean>> getGridMemberById(@Query("id") String gridMemberId);

    /**
     * 获取管辖区域内党组织（分党委/党总支/支部）负责人、支部队员
     *
     * @return 获取管辖区域内党组织（分党委/党总支/支部）负责人、支部队员
     */
    @GET("gis/tZhsqGridMember/queryAllTZhsqGridMemberListByGridId")
    Observable<BaseBean<List<GridManagerBean>>> getGridManagerLeader(@Query("gridId") String id);

    /**
     * 获取实口列表
     */
    @GET("gis/basicPerson/queryAccPersonList")
    Observable<BaseBean<PaginationBean<ResidentBean>>> getResidentList(
            @Query("accType") String accType,
            @Query("accName") String accName,
            @Query("ownedGridId") String ownedGridId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    /**
     * 获取实口详情
     *
     * @param id 人口id
     */
    @GET("gis/basicPerson/queryAccPerson")
    Observable<BaseBean<ResidentBean>> getResidentDetail(@Query("personId") String id);

}
