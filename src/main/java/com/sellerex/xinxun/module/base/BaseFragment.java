package com.sellerex.xinxun.module.base;

import android.support.v4.app.Fragment;

/**
 * 主页各个Tab的Fragment基类
 */
public class BaseFragment extends Fragment {
}
