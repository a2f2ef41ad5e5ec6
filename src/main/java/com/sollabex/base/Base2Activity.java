/*
 * Shared setup of the data-binding screens. onCreate registers with ActivityTaskManeger, builds
 * the views, resolves the view model class from the subclass's generic signature by reflection,
 * and then hands over to the hooks. Subclasses change the frame by overriding setContentViews or
 * initImmersionBar, as BaseDetailActivity does. typeArgument is also used by Base2Fragment for the
 * same lookup.
 */
package com.sollabex.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.sollabex.R;
import com.sollabex.databinding.ActivityBase2Binding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Data-binding base of the archive screens: a toolbar with a centred title (activity_base2) above
 * the subclass's own binding layout, and a view model of the class named by the second type
 * argument. Order: bindings, view model, initImmersionBar, setupViews.
 */
public abstract class Base2Activity<B extends ViewDataBinding, VM extends AndroidViewModel> extends AppCompatActivity {
    protected B mDataBinding;
    protected VM mViewModel;
    protected ActivityBase2Binding mBaseBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTaskManeger.getInstance().addActivity(this);
        setContentViews();
        // The view model is created after setContentViews, so setupViews can use both bindings and
        // mViewModel. Index 1 selects VM from <B, VM>. A provider scoped to this activity returns
        // the same instance when the activity is recreated after a configuration change.
        mViewModel = new ViewModelProvider(this).get(Base2Activity.<VM>typeArgument(getClass(), 1));
        initImmersionBar();
        setupViews();
    }

    /**
     * activity_base2 as the content, the subclass layout inside its container.
     */
    protected void setContentViews() {
        mBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base2);
        // Passing true for attachToParent adds the subclass layout into the frame's container, so
        // the root of mDataBinding becomes a child of that container.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentViewId(), mBaseBinding.container, true);
        // Uses the back arrow bundled with AppCompat. Clicking it only finishes this screen.
        mBaseBinding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mBaseBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected abstract int getContentViewId();

    protected void setupViews() {
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mBaseBinding.toolbar).statusBarDarkFont(true).init();
    }

    protected void setCenterTitle(String title) {
        mBaseBinding.title.setText(title);
    }

    protected void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the task list never holds an activity that has
        // already been destroyed.
        ActivityTaskManeger.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The class given as type argument {@code index} where cls (or a superclass of it) names the
     * generic base, e.g. EmptyVM for {@code BaseTabActivity<ActivityWithTabBinding, EmptyVM>}.
     */
    @SuppressWarnings("unchecked")
    static <T> Class<T> typeArgument(Class<?> cls, int index) {
        // Climbs the superclass chain because the binding may sit higher up. For example, if Y
        // extends X and X extends BaseTabActivity<ActivityWithTabBinding, EmptyVM>, then Y's
        // generic superclass is plain X, not parameterized, so the loop moves on to X and finds
        // EmptyVM there.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // Type variables are not Class instances, so an intermediate generic base such as
                // BaseDetailActivity<B, VM> is skipped. Because the search starts at the runtime
                // class, the first concrete class found is the one returned.
                if (args.length > index && args[index] instanceof Class) {
                    return (Class<T>) args[index];
                }
            }
        }
        // Thrown when no class in the chain binds a plain class at that index. This covers a raw
        // subclass, or an argument that is itself parameterized, which is a ParameterizedType
        // rather than a Class.
        throw new IllegalStateException("no type argument " + index + " on " + cls);
    }
}
