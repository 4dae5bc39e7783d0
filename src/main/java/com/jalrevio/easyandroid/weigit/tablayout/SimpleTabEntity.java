/*
 * Immutable holder that returns the title and the two icon resource ids exactly as passed to the
 * constructor. CommonTabLayout reads the selected or the unselected id depending on selection, and
 * a 0 id makes that state show no icon.
 */
package com.jalrevio.easyandroid.weigit.tablayout;

import com.jalrevio.easyandroid.weigit.tablayout.listener.CustomTabEntity;

/**
 * CustomTabEntity的简单实现
 */
public class SimpleTabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public SimpleTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
