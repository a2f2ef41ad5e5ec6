/*
 * Pairs a site's display name with its URL string.
 */
package com.galtano.partybuild.bean;

public class PartyUrlDataBean {

    public String siteName;
    public String siteUrl;
}
