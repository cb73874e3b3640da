/*
 * Supplies a fixed 13 pager pages, each a new TicketListFragment1 given an empty argument Bundle,
 * with the same title at every position. Neither getItem nor getPageTitle uses the position, so
 * all pages start alike.
 */
package com.talvelor.ai.ticket.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talvelor.ai.entity.TicketView
import com.talvelor.ai.ticket.fragment.TicketListFragment1

class TicketFragmentStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
     lateinit var mNameList : List<TicketView>
    override fun getItem(position: Int): Fragment {
        val fragment = TicketListFragment1()
        val bundle = Bundle()
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        // The count is fixed and does not depend on any data, so the pager always has 13 pages.
        return 13
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return "测试"
    }
}
