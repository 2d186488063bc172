/*
 * Binds one credit record row per item, and the type fixed at construction picks which fields fill
 * the balance, total and title views. Type 3 shows donation figures and the donation target, while
 * every other type shows money figures under a title built from info and obj_name.
 */
package com.dalrevex.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrevex.app.R;
import com.dalrevex.app.type.CreditRecordBean;

import java.util.List;

public class CreditRecordAdapter extends BaseQuickAdapter<CreditRecordBean.ItemsBean, BaseViewHolder> {
    /**
     * 3 selects donation fields; 0, 1 and 2 show money as given; 4 shows money with a leading
     * plus; any other value leaves textBalance unset by this method.
     */
    int type;

    public CreditRecordAdapter(@LayoutRes int layoutResId, @Nullable List<CreditRecordBean.ItemsBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditRecordBean.ItemsBean item) {
        helper.setText(R.id.textTime, item.created_at);
        if (type == 3) {
            // Adds a plus only when the amount lacks one, so "+5" stays "+5" and "5" becomes "+5";
            // a null amount takes the else branch.
            if (item.donate_money!=null&&item.donate_money.contains("+")) {
                helper.setText(R.id.textBalance, "" + item.donate_money);
            } else {
                helper.setText(R.id.textBalance, "+" + item.donate_money);
            }
            helper.setText(R.id.textType, "" + item.total_donate_money);
            helper.setText(R.id.textTitle, item.donate_obj);
        }else {
            helper.setText(R.id.textType, "" + item.total_money);
            // For example info "gift" and obj_name "book" give "[gift]book".
            helper.setText(R.id.textTitle, "[" + item.info + "]" + item.obj_name);
            if (type == 1 || type == 0) {
                helper.setText(R.id.textBalance, "" + item.money);
            } else if (type == 2) {
                helper.setText(R.id.textBalance, "" + item.money);
            } else if (type == 4) {
                // Unlike types 0 to 2, type 4 always prefixes a plus, even when money already
                // carries a sign.
                helper.setText(R.id.textBalance, "+" + item.money);
            }
        }
    }
}
