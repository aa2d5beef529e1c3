/*
 * Adds all four fragments to m_main_fl once and afterwards only hides or shows them, so each keeps
 * its views and state while another tab is on top. Child i of m_tab_ll selects fragment i and is
 * tinted blue when selected, grey otherwise.
 */
package com.galdarex.czlin.xzui.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.fragment.CreaterFragment;
import com.galdarex.czlin.xzui.fragment.HomeFragment;
import com.galdarex.czlin.xzui.fragment.MaterialFragment;
import com.galdarex.czlin.xzui.fragment.MineFragment;

/**
 * The main screen: the four tab fragments in one container, switched by the bottom row of texts.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order must match the children of m_tab_ll, since index i wires child i to tabs[i].
     */
    final Fragment[] tabs = {new HomeFragment(), new CreaterFragment(), new MaterialFragment(), new MineFragment()};
    ViewGroup tabRow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabRow = findViewById(R.id.m_tab_ll);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            transaction.add(R.id.m_main_fl, tabs[i]);
            tabRow.getChildAt(i).setOnClickListener(v -> selectTab(index));
        }
        // Committed synchronously, so the fragments are in the manager before selectTab hides and
        // shows them.
        transaction.commitNow();
        selectTab(0);
    }

    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) transaction.show(tabs[i]); else transaction.hide(tabs[i]);
            ((TextView) tabRow.getChildAt(i)).setTextColor(i == index ? 0xFF3E51C9 : 0xFF888888);
        }
        transaction.commitNow();
    }
}
