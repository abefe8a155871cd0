/*
 * Shows the saved collect entries from the local database in a list, where tapping a row opens its
 * link in the web activity and tapping an entry's title widget deletes that entry. Views are bound
 * first. initViews then loads all rows once into collectBeanList, which is passed to the adapter
 * and also indexed by the row click handler. The in-memory list and the database rows must
 * therefore be changed together.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.QYY_Collectdapter;
import cn.quanoren.entrancefor4g.greendao.QyyCollectBean;
import cn.quanoren.entrancefor4g.ui.WebActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.sql.QyySQLUtils;

import java.util.List;

/**
 * 收藏列表
 */
public class CollectFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.hot_list)
    ListView hotList;
    private List<QyyCollectBean> collectBeanList;
    private QYY_Collectdapter adapter;
    private FragmentManager fragmentManager;

    public CollectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qing_collect, container, false);
        ButterKnife.bind(this, view);
        initViews();
        fragmentManager = getChildFragmentManager();
        return view;
    }


    /**
     * Must run after ButterKnife.bind, because it sets the adapter and listener on hotList.
     */
    private void initViews() {
        collectBeanList = QyySQLUtils.getInstance(getActivity()).getAll();
        Logger.e("" + collectBeanList.size());
        adapter = new QYY_Collectdapter(getActivity(), collectBeanList, new ListItemClickHelp() {
            @Override
            public void onListIemClick(View item, View widget, final int position, int which) {
                // which carries the id of the widget tapped inside the row, and only the title
                // widget triggers an action.
                switch (which) {
                    case R.id.title_collect://取消收藏
                        Logger.e("" + collectBeanList.size());
                        // The bean is read before the list removal below, so the database delete
                        // targets the tapped entry and not the one that shifts into its place.
                        QyyCollectBean collectBean = (QyyCollectBean) adapter.getItem(position);
                        QyySQLUtils.getInstance(getActivity()).deletOnePeo(collectBean);

                        // Removing by position keeps the shown list in step with the database
                        // without reloading every row.
                        collectBeanList.remove(position);
                        adapter.notifyDataSetChanged();

                        break;

                    default:
                        break;
                }
            }
        });


        hotList.setAdapter(adapter);
        hotList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry with a null or empty link only shows a toast; otherwise its URL goes to
                // WebActivity under the "url" extra.
                if (TextUtils.isEmpty(collectBeanList.get(position).getLinkUrl())) {
                    AppToast.showShortText(getActivity(), "暂无该链接");
                } else {
                    Intent intentUrl = new Intent(getActivity(), WebActivity.class);
                    intentUrl.putExtra("url", collectBeanList.get(position).getLinkUrl());
                    startActivity(intentUrl);
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls hotList so no view reference survives the destroyed view.
        ButterKnife.unbind(this);
    }
}
