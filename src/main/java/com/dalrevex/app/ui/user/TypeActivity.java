/*
 * Shows a one-level pick list whose content depends on the integer extra "type". Values 1, 2 and 3
 * each fill the list from a different LocalData string array under a fixed title, and any other
 * value leaves the list empty. Tapping an entry broadcasts its name and the type with action
 * union.city.SELECT and closes the screen, so the caller receives the choice through a broadcast
 * receiver. The inner adapter shares the activity's categories list and reads the activity's type
 * field when it builds that broadcast.
 */
package com.dalrevex.app.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.base.FLActivity;
import com.dalrevex.app.type.CategoryType;
import com.dalrevex.app.type.LocalData;

import java.util.ArrayList;
import java.util.List;

public class TypeActivity extends FLActivity {
    private LayoutInflater inflater;
    LinearLayout listLayout;
    RecyclerView recyclerView;
    ScrollView scrollView;

    int type=0;
    TypeAdapter adapter;
    ArrayList<CategoryType> categories=new ArrayList<>();

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navSetContentView(R.layout.activity_type);
        inflater = (LayoutInflater) mActivity.getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // linkUiVar must come before ensureUi, which hides scrollView and sets the adapter on
        // recyclerView, both of which are looked up in linkUiVar.
        linkUiVar();
        bindListener();
        ensureUi();
    }

    @Override
    public void linkUiVar() {
        scrollView=(ScrollView)findViewById(R.id.mScrollView);
        listLayout = (LinearLayout)findViewById(R.id.llayoutList);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that its own size does not change with its content; the list is
        // filled once in ensureUi before the adapter is attached.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void ensureUi() {
        // Only the RecyclerView shows entries; the scroll view from the layout stays hidden.
        scrollView.setVisibility(View.GONE);
       // A missing extra defaults to 0, and 0 or any value above 3 gives no title, no entries and
       // an empty adapter.
       type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                break;
            case 1:
                setNavbarTitleText("民族");
                // Each string becomes a CategoryType with only its name set, so a three-element
                // array yields three rows in the same order.
                for (int i=0;i<LocalData.nations.length;i++) {
                    CategoryType obj=new CategoryType();
                    obj.name=LocalData.nations[i];
                    categories.add(obj);
                }

                break;
            case 2:
                setNavbarTitleText("学历");
                for (int i=0;i<LocalData.education.length;i++) {
                    CategoryType obj=new CategoryType();
                    obj.name=LocalData.education[i];
                    categories.add(obj);
                }

                break;
            case 3:
                setNavbarTitleText("政治面貌");
                for (int i=0;i<LocalData.political.length;i++) {
                    CategoryType obj=new CategoryType();
                    obj.name=LocalData.political[i];
                    categories.add(obj);
                }
                break;
        }
        // The adapter keeps this same list object, not a copy.
        adapter=new TypeAdapter(this,categories,this);
        recyclerView.setAdapter(adapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Non-static inner class, so the row click handler can call the activity's sendBroadcast and
     * finish and read its type field.
     */
    public  class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {
        List<CategoryType> items = new ArrayList<>();
        private Context context;
        TypeActivity activity;
        public TypeAdapter(Context context, List<CategoryType> items, TypeActivity activity) {
            this.context = context;
            this.items = items;
            this.activity = activity;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = activity != null ? LayoutInflater.from(context).inflate(R.layout.list_item_type_auth, parent, false) : LayoutInflater.from(context).inflate(R.layout.list_item_type_auth, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final CategoryType category=this.items.get(position);
            holder.nameText.setText(category.name);
            holder.mContext=context;
            // A new listener is set on every bind, so a recycled row reports the category now at
            // its position, captured as a final local here.
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setAction("union.city.SELECT");
                    i.putExtra("name",category.name);
                    i.putExtra("type",type);
                    sendBroadcast(i);
                    // Runs right after the broadcast, so the screen closes whether or not any
                    // receiver is registered.
                    finish();
                }
            });
        }


        @Override
        public int getItemCount() {
            // A null list reports zero rows.
            return this.items == null ? 0 : this.items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public Context mContext;

            public ViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.textResult);
            }

        }
    }

}
