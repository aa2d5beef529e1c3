// Stands for BaseRecyclerViewAdapterHelper's OnItemClickListener under its obfuscated name.
package com.chad.library.u5a61u9509u7aa6.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u714bu6268u561bu8213u77c5;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2 {
    void 鼾觛项塘灅荩钭蘸烞愯堣(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
