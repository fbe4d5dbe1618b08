/*
 * Supplies a ViewPager with pages from a caller-owned Fragment list. Position n shows the list's
 * nth fragment, and the page count follows the list's size.
 */
package com.garteno.wanyuehui.fragmentactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 每页一个Fragment的ViewPager适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter
{
	private ArrayList<Fragment> fragmentsList;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments)
	{
		super(fm);
		// The list is kept by reference, so later edits the caller makes to it change what getItem
		// and getCount return.
		this.fragmentsList = fragments;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragmentsList.get(position);
	}

	@Override
	public int getCount()
	{
		return fragmentsList.size();
	}
}
