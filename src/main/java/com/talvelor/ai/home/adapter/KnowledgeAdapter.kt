/*
 * Binds each Question to one list row, showing its title, its author's name and a relative
 * creation time, in the layout the caller passes in.
 */
package com.talvelor.ai.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvelor.ai.R
import com.talvelor.ai.entity.Question
import com.talvelor.ai.utility.DateUtils

class KnowledgeAdapter(layoutResId: Int, data: List<Question>) : BaseQuickAdapter<Question, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Question) {
        holder.setText(R.id.tv_question_title, item.title)
        holder.setText(R.id.tv_question_name, item.author.name)
        // The interval text from DateUtils gets a dash and a space in front, so the row reads "- "
        // followed by that text.
        holder.setText(R.id.tv_question_updatetime, "- " + DateUtils.getIntervalTime(item.createdAt))

    }

}
