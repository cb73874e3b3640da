/*
 * Builds a home screen that shows two short lists, pending tickets and knowledge articles, plus a
 * single announcement line, each filled from its own network request. The pending and knowledge
 * lists each own a mutable list that the matching adapter was built on, so callbacks change what
 * is shown by clearing and refilling those lists and then notifying the adapter. getData and the
 * pull-to-refresh listener run the same three requests. Callbacks check _binding before touching
 * views, because a reply can arrive after onDestroyView has cleared the binding.
 */
package com.talvelor.ai

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.talvelor.ai.application.EweiDeskInfo
import com.talvelor.ai.base.BaseFragment
import com.talvelor.ai.databinding.FragmentMainHomepage1Binding
import com.talvelor.ai.entity.Question
import com.talvelor.ai.entity.QuestionResult
import com.talvelor.ai.entity.Ticket
import com.talvelor.ai.entity.TicketListResult
import com.talvelor.ai.home.adapter.KnowledgeAdapter
import com.talvelor.ai.home.adapter.WaitAdapter
import com.talvelor.ai.otherui.ArticleDetailWebBrowserActivity
import com.talvelor.ai.service.HelpCenterService
import com.talvelor.ai.service.TicketService
import com.talvelor.ai.service.base.EweiCallBack
import com.talvelor.ai.ticket.TicketActivity
import com.talvelor.ai.utility.Utils
import java.io.Serializable

class HomePageFragment1 : BaseFragment() {
    /**
     * The wait adapter is built on this same list object, so clearing or adding tickets here
     * changes what it shows once it is notified.
     */
    private var waitList: MutableList<Ticket> = ArrayList<Ticket>()
    private var KnowledgeList: MutableList<Question> = ArrayList<Question>()

    /**
     * Property initializers run in declaration order, so waitList and KnowledgeList already exist
     * when these adapters are built around them.
     */
    private val mWaitAdapter: WaitAdapter = WaitAdapter(R.layout.adapter_ticket_list_item, waitList)
    private val mKnowledgeAdapter: KnowledgeAdapter =
        KnowledgeAdapter(R.layout.fragment_main_home_knowledge_item, KnowledgeList)
    /**
     * Field paths for the announcement request; unlike INCLUDE_FIELDS it also asks for the
     * author's id and photo URL.
     */
    private val noticeIncludeFields = "id,author.name,author.id,author.photo.contentUrl,title,createdAt,topic.type"

    /**
     * 待处理页面的字段
     */
    private var includeFields = "no,uid,deleted,updatedAt,priority,id,createdAt,subject,user.id,user.name,requester.id,requester.name,serviceDesk.id,serviceDesk.name,updatedAt,status,engineer.user.id,engineer.user.name,engineer.id,workflowTemplate.id,workflowTemplate.name,ticketComment.content,ticketComment.user.name,serviceCatalog.name,requester.userGroup.name,ticketTimeAxis.operateTypeValue,ticketTimeAxis.createdAt,ticketTimeAxis.operator.name,ticketTimeAxis.targetUser.name"
    /**
     * Passed unchanged as the view identifier argument of the pending-ticket request.
     */
    private val viewid: String = "116400"

    /**
     * All three requests use these two values together, so each asks for page 1 with at most five
     * items.
     */
    private val mCount = 5
    private val mPage = 1

    private val INCLUDE_FIELDS = "title,id,createdAt,author.name,topic.type"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMainHomepage1Binding.inflate(inflater, container, false)
        val v: View = binding.root
        // The view returned by super is ignored; binding.root is the view this fragment returns.
        super.onCreateView(inflater, container, savedInstanceState)
        return v
    }

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentMainHomepage1Binding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView,
     * which is why the network callbacks test _binding first.
     */
    private val binding: FragmentMainHomepage1Binding
        get() = _binding!!
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be collected while the fragment object itself
        // lives on.
        _binding = null
    }

    override fun getLayout(): Int {
        return R.layout.fragment_main_homepage1
    }

    /**
     * Always reports that this fragment cannot scroll vertically, whatever direction is asked.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return false
    }

    override fun initView(view: View) {
        //////////////////////////////////////刷新
        binding.SwipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // Re-runs the same three requests as getData; only the pending and knowledge callbacks
            // turn the spinner off, so it stops at whichever of those replies first.
            requestWaitList()
            requestKnowLedgeList()
            requestLastNotic()
        })

        //===================待处理===========
        var rv = binding.rvWait
        // The parent is passed only so the header gets proper layout params; attachToRoot is false
        // because the adapter inserts it as a header row.
        var headerView = layoutInflater.inflate(
            R.layout.header_home_rv, rv.getParent() as ViewGroup
            , false
        )
        headerView.findViewById<TextView>(R.id.tv_more).setOnClickListener(View.OnClickListener {
            // Assumes the list's context is a MainActivity; tapping "more" switches that activity
            // to page 1, while the knowledge header below switches to page 2.
            val activity = rv.context as MainActivity
            activity.setCurrentItem(1)
        })
        val tvTitle = headerView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "待处理"
        mWaitAdapter.addHeaderView(headerView)
        mWaitAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val ticketInfo = waitList[position]
            if (ticketInfo != null) {
                val intent = Intent(activity, TicketActivity::class.java)
                // The id is converted through Int before becoming the string extra, and the whole
                // ticket is also passed as a Serializable.
                intent.putExtra("ticketId", ticketInfo.id.toInt().toString())
                intent.putExtra("ticket_info", ticketInfo as Serializable)
                // Started for a result under request code 143.
                startActivityForResult(intent, 143)
            }
        })
        rv.adapter = mWaitAdapter
        rv.layoutManager = LinearLayoutManager(activity)
        // Pending rows get a light grey divider with margins from divider_margin_top on both sides
        // and thickness divider_10.
        val dividerMy = HorizontalDividerItemDecoration.Builder(activity)
            .color(Color.parseColor("#f2f2f2"))
            .marginResId(R.dimen.divider_margin_top, R.dimen.divider_margin_top)
            .sizeResId(R.dimen.divider_10)
            .build()
        rv.addItemDecoration(dividerMy)
        //===================知识===========
        rv = binding.reKnowledge
        headerView = layoutInflater.inflate(
            R.layout.header_home_konwledge_rv, rv.getParent() as ViewGroup
            , false
        )
        headerView.findViewById<TextView>(R.id.tv_more).setOnClickListener(View.OnClickListener {
            val activity = rv.context as MainActivity
            activity.setCurrentItem(2)
        })
        val tvTKTitle = headerView.findViewById<TextView>(R.id.tv_title)
        tvTKTitle.text = "知识"
        mKnowledgeAdapter.addHeaderView(headerView)
        mKnowledgeAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val k = KnowledgeList[position]
            if (k != null) {
                val item = Intent(
                    activity,
                    ArticleDetailWebBrowserActivity::class.java
                )
                item.putExtra("title", k.title)
                // The article URL is built by Utils.replaceQuestionURL from the topic type and the
                // id converted through Int to a string.
                item.putExtra(
                    "url", Utils.replaceQuestionURL(
                        k.topic.type,
                        k.id.toInt().toString()
                    )
                )
                startActivity(item);
            }
        })
        rv.adapter = mKnowledgeAdapter
        rv.layoutManager = LinearLayoutManager(activity)
        // Knowledge rows use the same colour but no margins and the thinner divider dimension.
        val dividerMy2 = HorizontalDividerItemDecoration.Builder(activity)
            .color(Color.parseColor("#f2f2f2"))
            .sizeResId(R.dimen.divider)
            .build()
        rv.addItemDecoration(dividerMy2)
    }

    /**
     * Initial load; the same three requests the refresh gesture triggers.
     */
    override fun getData() {
        requestWaitList()
        requestKnowLedgeList()
        requestLastNotic()
    }

    /**
     * 获取待处理的工单列表
     */
    private fun requestWaitList() {
        TicketService.getInstance().requestTicketWait(
            null,
            EweiDeskInfo.getEngineerID(),
            EweiDeskInfo.getUserId(),
            viewid, mPage,
            mCount,
            includeFields,
            object : EweiCallBack.RequestListener<TicketListResult?> {
                override fun requestInfo(
                    result: TicketListResult?,
                    succeed: Boolean,
                    hasNetwork: Boolean
                ) {
                    // The list is emptied and the adapter notified before the binding check, so a
                    // late reply still clears the old rows even when the view is gone.
                    waitList!!.clear()
                    mWaitAdapter.notifyDataSetChanged()
                    if (_binding == null) return
                    // Stops the refresh spinner whether the request succeeded or not.
                    binding.SwipeRefreshLayout.isRefreshing = false
                    if (succeed) {
                        if (result == null) {
                            throw NullPointerException()
                        }
                        if (result!!.tickets.size > 0) {
                            binding.rvWait.visibility = View.VISIBLE
                            for (ticket in result.tickets) {
                                // Tickets whose status is "solved" or "closed" are skipped; for
                                // example, five fetched tickets with two solved leave three rows.
                                if (ticket.status != "solved" && ticket.status != "closed") {
                                    waitList.add(ticket)
                                }
                            }
                            // Reassigns the same list the adapter already holds, then refreshes it
                            // with the filtered tickets.
                            mWaitAdapter.data = waitList
                            mWaitAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    private fun requestKnowLedgeList() {
        // The type argument is a JSON array string naming four categories, so this list mixes
        // questions, articles and announcements, limited to "all_user" with an empty fourth
        // filter.
        HelpCenterService.getInstance().getArticleList(
            mPage,
            mCount,
            "[\"default\",\"questions\",\"articles\",\"announcement\"]",
            "all_user",
            "",
            INCLUDE_FIELDS,
            object : EweiCallBack.RequestListener<QuestionResult?> {
                override fun requestInfo(
                    info: QuestionResult?,
                    success: Boolean,
                    hasNetwork: Boolean
                ) {
                    // As with the pending list, clearing happens before the binding check so stale
                    // rows never survive a reply.
                    KnowledgeList.clear()
                    mKnowledgeAdapter.notifyDataSetChanged()
                    if (_binding == null) return
                    //结束刷新
                    binding.SwipeRefreshLayout.isRefreshing = false
                    if (success) {
                        if (info == null) {
                            throw NullPointerException()
                        }
                        // Every returned question is copied in without filtering; an empty result
                        // leaves the list cleared and the view visibility unchanged.
                        if (info!!.questions.size > 0) {
                            binding.reKnowledge.visibility = View.VISIBLE
                            if (info.questions != null) {
                                for (question in info.questions) {
                                    KnowledgeList!!.add(question)
                                }
                            }
                            mKnowledgeAdapter!!.data = KnowledgeList
                            mKnowledgeAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    private fun requestLastNotic() {
        // Same query as the knowledge list but only for the "announcement" type, with the wider
        // noticeIncludeFields.
        HelpCenterService.getInstance().getArticleList(
            mPage,
            mCount,
            "[\"announcement\"]",
            "all_user",
            "",
            noticeIncludeFields,
            object : EweiCallBack.RequestListener<QuestionResult?> {
                override fun requestInfo(
                    info: QuestionResult?,
                    success: Boolean,
                    hasNetwork: Boolean
                ) {
                    // This callback never touches the refresh spinner, and on failure or an empty
                    // result the notice text keeps whatever it showed before.
                    if (_binding == null) return
                    if (success) {
                        // Both the reported _count and the returned list size must be positive
                        // before the first announcement is shown.
                        if (info!!._count > 0 && info.questions.size > 0) {
                            binding.tvNotice.visibility = View.VISIBLE
                            binding.tvNotice.text = "" + info.questions[0].title
                            // The click listener captures this reply's first item, so a later
                            // refresh replaces both the text and what the tap opens.
                            binding.tvNotice.setOnClickListener(View.OnClickListener {
                                if (info.questions[0] != null) {
                                    val item = Intent(
                                        activity,
                                        ArticleDetailWebBrowserActivity::class.java
                                    )
                                    item.putExtra(
                                        "title",
                                        info.questions[0].title
                                    )
                                    item.putExtra(
                                        "url", Utils.replaceQuestionURL(
                                            info.questions[0].topic.type,
                                            info.questions[0].id.toInt().toString()
                                        )
                                    )
                                    startActivity(item);
                                }
                            })
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        @JvmStatic
        fun newInstance(b: Bundle): HomePageFragment1 {
            val fragment = HomePageFragment1()
            // The bundle is stored as the fragment's arguments, so it is available to the fragment
            // after it is created.
            fragment.arguments = b
            return fragment
        }
    }
}
