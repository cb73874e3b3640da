/*
 * Shows the knowledge-base category tree in a RecyclerView, with a search bar that opens
 * ArticleListActivity in article-lookup mode. Each load fetches the category list from
 * HelpCenterService and rebuilds the shared mOutList. Every top-level category becomes one
 * KnowledgeOutBean wrapping a single root node, and its direct children are copied into
 * second-level nodes. Swipe refresh repeats the load. A scroll listener enables the swipe gesture
 * only while the list is at its top.
 */
package com.talvelor.ai;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.talvelor.ai.knowledge.KnowledgeOutAdapter;
import com.talvelor.ai.knowledge.KnowledgeOutBean;
import com.talvelor.ai.knowledge.KnowledgeRootNode;
import com.talvelor.ai.knowledge.KnowledgeSecondNode;
import com.talvelor.ai.otherui.ArticleListActivity;
import com.talvelor.ai.service.HelpCenterService;
import com.talvelor.ai.service.base.EweiCallBack;

import java.util.ArrayList;
import java.util.List;

public class KonwledgeFragment extends Fragment {

    private RecyclerView mRvKnowledge;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /** Created anew for each view in onCreateView. */
    private LinearLayoutManager mLinearLayoutManager;
    private KnowledgeOutAdapter mNodeAdapter;
    /**
     * The same list instance is given to the adapter and rebuilt on every load.
     */
    private List<KnowledgeOutBean> mOutList=new ArrayList<>();
    private RelativeLayout mRlSearch;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_knowledge, null);
        mSwipeRefreshLayout = view.findViewById(R.id.SwipeRefreshLayout);
        mRvKnowledge = view.findViewById(R.id.re_knowledge);
        mRlSearch = view.findViewById(R.id.rlSearch);
        // The isLookArticle extra is set to true for every search click.
        mRlSearch.setOnClickListener(v ->{
            Intent i= new Intent();
            i.putExtra("isLookArticle", true);
            i.setClass(getActivity(), ArticleListActivity.class);
            startActivity(i);
        });
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRvKnowledge.setLayoutManager(mLinearLayoutManager);
        mNodeAdapter = new KnowledgeOutAdapter(getActivity());
        mRvKnowledge.setAdapter(mNodeAdapter);
        // Shows the current (initially empty) list at once, before the first request answers.
        mNodeAdapter.setList(mOutList);
        getData();
        //        刷新
        mSwipeRefreshLayout.setOnRefreshListener(() -> getData() );

        // Remembers the last seen first child and allows refresh only when that child is at layout
        // position 0 with its top not above the list. For example, with the first visible child at
        // position 3 refresh is disabled. With no child ever seen, the position counts as 0 and
        // refresh stays enabled.
        mRvKnowledge.addOnScrollListener(new RecyclerView.OnScrollListener() {
            View firstChild;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    firstChild = recyclerView.getChildAt(0);
                }
                int firstVisiblePosition = firstChild == null ? 0 : recyclerView.getChildLayoutPosition(firstChild);
                mSwipeRefreshLayout.setEnabled(firstVisiblePosition == 0 && (firstChild == null || firstChild.getTop() >= 0));
            }
        });
        return view;
    }

    private void getData() {
        // nodeEntities must be non-null; iterating a null list throws before the spinner is
        // stopped.
        HelpCenterService.getInstance().getKnowledgeList(new EweiCallBack.RequestListener<List<KnowledgeSecondNode>>() {
            @Override
            public void requestInfo(List<KnowledgeSecondNode> nodeEntities, boolean isHaveNet, boolean hasTokenError) {
                Log.d("aabs", nodeEntities +"");
                mOutList.clear();
                for (KnowledgeSecondNode nodeEntity: nodeEntities) {
                    getEntity(nodeEntity);
                }
                mNodeAdapter.setList(mOutList);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Copies id, level, name, questionCount and type into a new root node. Only direct children
     * are copied into new second-level nodes, each with parentId set to the root's id, and their
     * own children are not carried over. getChildrens must not return null, or the loop throws.
     */
    private void getEntity(KnowledgeSecondNode nodeEntity) {
        KnowledgeRootNode node = new KnowledgeRootNode();
        List<BaseNode> list2 = new ArrayList<>();
        List<KnowledgeSecondNode> childrens2 = nodeEntity.getChildrens();
        node.setId(nodeEntity.getId());
        node.setLevel(nodeEntity.getLevel());
        node.setName(nodeEntity.getName());
        node.setQuestionCount(nodeEntity.getQuestionCount());
        node.setType(nodeEntity.getType());
        for (KnowledgeSecondNode knowledgeSecondNode : childrens2) {
            KnowledgeSecondNode secondNode = new KnowledgeSecondNode();
            secondNode.setId(knowledgeSecondNode.getId());
            secondNode.setLevel(knowledgeSecondNode.getLevel());
            secondNode.setName(knowledgeSecondNode.getName());
            secondNode.setQuestionCount(knowledgeSecondNode.getQuestionCount());
            secondNode.setType(knowledgeSecondNode.getType());
            secondNode.setParentId(node.getId());
            list2.add(secondNode);
        }
        node.setChildNode(list2);
        List<BaseNode> list1 = new ArrayList<>();
        list1.add(node);
        KnowledgeOutBean outBean =  new KnowledgeOutBean(list1);
        mOutList.add(outBean);
    }
}
