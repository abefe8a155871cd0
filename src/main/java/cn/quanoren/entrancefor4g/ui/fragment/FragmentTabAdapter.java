/*
 * Built once per screen with the fragments, the container id and the radio group. The constructor
 * adds the first fragment and registers itself; each change of checked button then maps the
 * checked id to that button's position, shows the matching fragment, hides the rest and tells the
 * optional listener. The radio group's children and the fragment list must line up one to one.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Switches the fragments in a container by a radio group: the n-th radio button of the group shows the n-th
 * fragment. The first fragment shows at once; each fragment is added once and then hidden or shown.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int contentId;
    private final RadioGroup rgs;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int contentId, RadioGroup rgs) {
        this.activity = activity;
        this.fragments = fragments;
        this.contentId = contentId;
        this.rgs = rgs;
        // Adding fragment 0 here means showTab(0) later finds it already added and only shows it.
        activity.getSupportFragmentManager().beginTransaction().add(contentId, fragments.get(0)).commit();
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The child's position, not its id, picks the fragment. If the group's children are [a, b,
        // c] and c is checked, index 2 shows fragments.get(2); any non-button child placed in the
        // group shifts the indexes.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                showTab(i);
                // Called after the switch is queued; with no listener set, nothing more happens.
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
            }
        }
    }

    private void showTab(int idx) {
        Fragment fragment = fragments.get(idx);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // A fragment is added the first time it is chosen, so its view is created only then. Later
        // switches just hide and show it, keeping its state.
        if (!fragment.isAdded()) {
            ft.add(contentId, fragment);
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (i == idx) {
                ft.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                ft.hide(fragments.get(i));
            }
        }
        // A plain commit throws IllegalStateException if the activity has already saved its state.
        ft.commit();
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    /** Told after each switch which radio button (and its index in the group) is now checked. */
    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
