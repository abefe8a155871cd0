/*
 * Hosts four tab fragments in a frame container and switches between them through a radio group,
 * recoloring the selected tab's icon and text. onCreate binds the views, builds the fragment list,
 * highlights the first tab and passes the list, container id and radio group to
 * FragmentTabAdapter. Whenever the adapter reports a new index, the listener resets all four tabs
 * to their normal look through ResetUI and then highlights the tab for that index. The res field
 * is set in onCreate and read by ResetUI, so ResetUI depends on onCreate having run.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends FragmentActivity {

    @Bind(R.id.tab_content)
    FrameLayout tabContent;
    @Bind(R.id.tab_rb_a)
    RadioButton tabRbA;
    @Bind(R.id.tab_rb_b)
    RadioButton tabRbB;
    @Bind(R.id.tab_rb_c)
    RadioButton tabRbC;
    @Bind(R.id.tab_rb_d)
    RadioButton tabRbD;
    @Bind(R.id.tabs_rg)
    RadioGroup tabsRg;
    private Resources res;
    /**
     * Holds the four tab fragments in the order they are added in onCreate. This list is handed to
     * the adapter, whose reported index the listener maps back to a tab button.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public String hello = "hello ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);
        // Binding comes after setContentView because the bound views only exist once the layout is
        // inflated. Nothing below may touch tabRbA or the other bound fields before this call.
        ButterKnife.bind(this);

        StatusBarCompat.compat(this);

        // Four fragments are added, one for each index case (0 to 3) that the listener handles.
        fragments.add(new FragmentHome2());
        fragments.add(new FragmentQYY());
        fragments.add(new FragmentSubscribe());
        fragments.add(new FragmentMyCenter());
        // Must be assigned before the listener can call ResetUI, which reads this field rather
        // than a local.
        res = getResources();
        // The first tab is highlighted directly here, without going through the listener, so it
        // looks selected before any change is reported.
        Drawable img_off = res.getDrawable(R.drawable.home_index_select);
        tabRbA.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
        tabRbA.setTextColor(getResources().getColor(R.color.main_color));
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(this , fragments , R.id.tab_content , tabsRg);
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener()
        {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index)
            {
                // Resetting first means only the tab for the new index ends up highlighted.
                // Without it, every tab visited earlier would keep its selected look.
                ResetUI();
                Resources res = getResources();
                // Indices 0 and 1 map to tabRbA and tabRbB. Index 2 highlights tabRbD with the
                // fourth-select drawable, and index 3 highlights tabRbC with the third-select
                // drawable, so the index order is A, B, D, C. Any other index leaves all tabs in
                // their normal state.
                if(index==0){
                    Drawable img_off = res.getDrawable(R.drawable.home_index_select);
                    tabRbA.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
                    tabRbA.setTextColor(getResources().getColor(R.color.main_color));
                }else if(index==1){
                    Drawable img_off = res.getDrawable(R.drawable.home_second_select);
                    tabRbB.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
                    tabRbB.setTextColor(getResources().getColor(R.color.main_color));
                }else if(index==2){
                    Drawable img_off = res.getDrawable(R.drawable.home_fourth_select);
                    tabRbD.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
                    tabRbD.setTextColor(getResources().getColor(R.color.main_color));
                }else if(index==3){
                    Drawable img_off = res.getDrawable(R.drawable.home_third_select);
                    tabRbC.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
                    tabRbC.setTextColor(getResources().getColor(R.color.main_color));
                }
            }
        });

    }
    /**
     * Puts each tab back to its normal drawable with the gray2 text color. Each button is skipped
     * if its field is null, for example after unbind.
     */
    private void ResetUI(){
        if(tabRbA!=null) {
            Drawable img_off = res.getDrawable(R.drawable.home_index_normal);
            tabRbA.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
            tabRbA.setTextColor(getResources().getColor(R.color.gray2));
        }
        if(tabRbB!=null) {
            Drawable img_off = res.getDrawable(R.drawable.home_second_normal);
            tabRbB.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
            tabRbB.setTextColor(getResources().getColor(R.color.gray2));
        }
        if(tabRbC!=null) {
            Drawable img_off = res.getDrawable(R.drawable.home_third_normal);
            tabRbC.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
            tabRbC.setTextColor(getResources().getColor(R.color.gray2));
        }
        if(tabRbD!=null) {
            Drawable img_off = res.getDrawable(R.drawable.home_fourth_normal);
            tabRbD.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
            tabRbD.setTextColor(getResources().getColor(R.color.gray2));
        }
    }
}
