/*
 * Shows two tappable choices, picked by the "type" extra, and reports the tapped one by broadcast
 * before closing. ensureUi fills options, and addOptionViews inflates one row per option into
 * llayoutAll. Each row's listener sends the row's text as the "select" extra of a
 * com.dalrevex.DONATE_SELECT broadcast and then finishes. Tapping llayoutAll2 closes the activity
 * without sending anything.
 */
package com.dalrevex.app.ui.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;

import java.util.ArrayList;

public class SelectActivity extends FLActivity {

    @BindView(R.id.llayoutAll)
    LinearLayout llayoutAll;
    @BindView(R.id.llayoutAll2)
    LinearLayout llayoutAll2;

    ArrayList<String> options = new ArrayList<>();
    int selectType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_list);
        ButterKnife.bind(this);

        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {

    }

    @Override
    public void bindListener() {
        llayoutAll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void ensureUi() {
        selectType = getIntent().getIntExtra("type", 0);
        // Type 1 gives one pair of options; any other value, including the default 0, gives the
        // other pair.
        if (selectType == 1) {
            options.add("积分");
            options.add("人民币");
        } else {
            options.add("个人");
            options.add("单位");
        }

        addOptionViews(options);
    }

    private void addOptionViews(ArrayList<String> options) {
        // Clearing first keeps rows from doubling if the method runs again.
        llayoutAll.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            View view = View.inflate(mContext, R.layout.list_item_dialog_list, null);
            llayoutAll.addView(view);

            final TextView textResult = (TextView) view.findViewById(R.id.textResult);
            View viewLine = view.findViewById(R.id.viewLine);
            // The last row's divider is removed so the list does not end with a line.
            if (i == options.size() - 1) {
                viewLine.setVisibility(View.GONE);
            }
            textResult.setText(options.get(i));
            textResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read from the view at click time, so the broadcast carries
                    // exactly what the row shows.
                    String ret = textResult.getText().toString();

                    Intent intent = new Intent();
                    intent.setAction("com.dalrevex.DONATE_SELECT");
                    intent.putExtra("select", ret);
                    // Sent with sendBroadcast, not LocalBroadcastManager. Receivers must register
                    // for the com.dalrevex.DONATE_SELECT action.
                    sendBroadcast(intent);

                    finish();
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
