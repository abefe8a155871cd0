/*
 * Shows a home page with a recommended grid and a rank list, both built from lists passed in the
 * fragment arguments. At view creation it reads the stored collection once and derives a per-item
 * collected flag list for each grid by comparing item names. A tap on an item's collect control
 * stores a copy of the item in the collection store and flips its flag; a tap on the item itself
 * opens WebActivity on the item's link. The two flag lists are shared between the adapters and the
 * click handlers, so handlers change them and then ask the adapter to redraw.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.QYY_RankAdapter;
import cn.quanoren.entrancefor4g.adapter.QYY_RecommendAdapter;
import cn.quanoren.entrancefor4g.bean.QyyJingXuanBean;
import cn.quanoren.entrancefor4g.greendao.QyyCollectBean;
import cn.quanoren.entrancefor4g.ui.WebActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.sql.QyySQLUtils;
import cn.quanoren.entrancefor4g.view.MyGridView;
import cn.quanoren.entrancefor4g.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexFragment extends Fragment implements View.OnClickListener, ListItemClickHelp {

    @Bind(R.id.grid_recommend)
    MyGridView gridRecommend;
    @Bind(R.id.tv_rank_more)
    TextView tvRankMore;


    private QYY_RankAdapter rankAdapter;//排行榜
    @Bind(R.id.rank_list)
    MyListView rankList;
    @Bind(R.id.content)
    ScrollView content;

    private FragmentManager fragmentManager;

    private QYY_RecommendAdapter recommendAdapter;//推荐的内容

    /**
     * Collected flags for the recommended grid, read by recommendAdapter and updated by
     * onListIemClick by item position.
     */
    private List<Boolean> isCollect;
    private List<QyyJingXuanBean> hoe_BeanList;
    private List<QyyJingXuanBean> rank_BeanList;
    /**
     * Collected flags for the rank list, read by rankAdapter and updated by its click callback by
     * item position.
     */
    private List<Boolean> isCollect2;

    public IndexFragment() {
    }

    /**
     * Builds a new fragment whose arguments carry both lists under "recommend" and "rank", the
     * keys initViews reads back; each list must be a Serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public IndexFragment newInstance(List<QyyJingXuanBean> hoe_BeanList, List<QyyJingXuanBean> rank_BeanList) {
        IndexFragment indexFragment = new IndexFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("recommend", (Serializable) hoe_BeanList);
        mBundle.putSerializable("rank", (Serializable) rank_BeanList);
        indexFragment.setArguments(mBundle);
        return indexFragment;
    }

    public IndexFragment newInstance(String i) {
        IndexFragment indexFragment = new IndexFragment();
        Bundle mBundle = new Bundle();
        indexFragment.setArguments(mBundle);
        return indexFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.qing_index, container, false);
        // Binding must come before initViews, which uses the bound fields at once.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        fragmentManager = getChildFragmentManager();
        hoe_BeanList = (List<QyyJingXuanBean>) getArguments().getSerializable("recommend");
        rank_BeanList = (List<QyyJingXuanBean>) getArguments().getSerializable("rank");
        isCollect = new ArrayList<>();

        // One snapshot of the stored collection feeds both flag lists below.
        List<QyyCollectBean> collectBeanList = QyySQLUtils.getInstance(getActivity()).getAll();//查询已收藏的list
        for (int i = 0; i < hoe_BeanList.size(); i++) {
            isCollect.add(i, false);
            for (QyyCollectBean s : collectBeanList) {
                if (hoe_BeanList.get(i).getName().equals(s.getName())) {
                    isCollect.add(i, true);
                }
            }
        }

        recommendAdapter = new QYY_RecommendAdapter(getActivity(), hoe_BeanList, isCollect, this);
        gridRecommend.setAdapter(recommendAdapter);

        isCollect2 = new ArrayList<>();

        for (int i = 0; i < rank_BeanList.size(); i++) {
            isCollect2.add(i, false);
            for (QyyCollectBean s : collectBeanList) {
                if (rank_BeanList.get(i).getName().equals(s.getName())) {
                    isCollect2.add(i, true);
                }
            }
        }

        // The rank list gets its own collect callback for title_collect, while the recommended
        // grid reports through this fragment's onListIemClick with title_collect_recommend.
        rankAdapter = new QYY_RankAdapter(getActivity(), rank_BeanList, isCollect2, new ListItemClickHelp() {

            @Override
            public void onListIemClick(View item, View widget, int position, int which) {
                switch (which) {
                    case R.id.title_collect:
                        // Only an uncollected item is stored; its flag is set first so the redraw
                        // shows it as collected, and a second tap just shows the "已收藏" (already
                        // collected) toast.
                        if (isCollect2.get(position) == false) {
                            isCollect2.set(position, true);
                            rankAdapter.notifyDataSetChanged();

                            // The record copies icon, ID, name and link from the adapter's item at
                            // the tapped position.
                            QyyJingXuanBean beans = (QyyJingXuanBean) rankAdapter.getItem(position);
                            QyyCollectBean qyyCollectBeans = new QyyCollectBean();
                            qyyCollectBeans.setIcon(beans.getIcon());
                            qyyCollectBeans.setID(beans.getID());
                            qyyCollectBeans.setName(beans.getName());
                            qyyCollectBeans.setLinkUrl(beans.getLinkUrl());
                            QyySQLUtils.getInstance(getActivity()).addCollect(qyyCollectBeans);
                        } else {
                            AppToast.showShortText(getActivity(), "已收藏");
                        }

                        break;

                    default:
                        break;
                }

            }
        });
        rankList.setAdapter(rankAdapter);

        // The "more" link calls clearContent on the collect store, and the flags shown follow it.
        tvRankMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The store is cleared first, then Collections.fill resets every flag in place,
                // keeping both lists' sizes, so both adapters redraw their items as uncollected.
                QyySQLUtils.getInstance(getActivity()).clearContent();
                Collections.fill(isCollect, false);
                Collections.fill(isCollect2, false);
                recommendAdapter.notifyDataSetChanged();
                rankAdapter.notifyDataSetChanged();
            }
        });

        rankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The "url" extra carries the tapped item's link; the transition override after
                // startActivity gives the slide-left animation.
                Intent intentUrl = new Intent(getActivity(), WebActivity.class);
                intentUrl.putExtra("url", rank_BeanList.get(position).getLinkUrl());
                startActivity(intentUrl);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

            }
        });

        gridRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intentUrl = new Intent(getActivity(), WebActivity.class);
                intentUrl.putExtra("url", hoe_BeanList.get(position).getLinkUrl());
                startActivity(intentUrl);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }

    /**
     * Collect callback for the recommended grid, where this fragment was passed to
     * recommendAdapter as its listener; it mirrors the rank list's callback but works on isCollect
     * and recommendAdapter.
     */
    @Override
    public void onListIemClick(View item, View widget, int position, int which) {
        switch (which) {
            case R.id.title_collect_recommend:
                if (isCollect.get(position) == false) {
                    isCollect.set(position, true);
                    recommendAdapter.notifyDataSetChanged();

                    QyyJingXuanBean bean = (QyyJingXuanBean) recommendAdapter.getItem(position);
                    QyyCollectBean qyyCollectBean = new QyyCollectBean();
                    qyyCollectBean.setIcon(bean.getIcon());
                    qyyCollectBean.setID(bean.getID());
                    qyyCollectBean.setName(bean.getName());
                    qyyCollectBean.setLinkUrl(bean.getLinkUrl());
                    QyySQLUtils.getInstance(getActivity()).addCollect(qyyCollectBean);
                } else {
                    AppToast.showShortText(getActivity(), "已收藏");
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

}
