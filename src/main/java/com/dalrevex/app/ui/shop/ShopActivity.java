/*
 * Minimal activity that only inflates the activity_union_grade_get layout on creation and holds no
 * state.
 */
package com.dalrevex.app.ui.shop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalrevex.app.R;

public class ShopActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_grade_get);
    }
}
