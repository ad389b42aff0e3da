/*
 * Supplies the three tabs of the main screen: positions 0, 1 and 2 map to the business chat, forum
 * and members fragments, with titles taken from string resources. Each fragment is created on its
 * first request and kept in a field, so later calls for the same position return the same
 * instance.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.BusinessChatFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.ForumFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.MembersFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Each cached fragment stays null until getItem first asks for its position.
     */
    private Fragment businessChatFragment = null;
    private Fragment forumFragment = null;
    private Fragment membersFragment = null;
    private final Context context;

    public SectionsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return (businessChatFragment == null) ? businessChatFragment =
                        BusinessChatFragment.newInstance() : businessChatFragment;
            case 1:
                return (forumFragment == null) ? forumFragment =
                        ForumFragment.newInstance() : forumFragment;
            case 2:
                return (membersFragment == null) ? membersFragment =
                        MembersFragment.newInstance() : membersFragment;
            // Any position outside 0 to 2 falls back to the business chat fragment, the same
            // cached instance as position 0.
            default:
                return (businessChatFragment == null) ? businessChatFragment =
                        BusinessChatFragment.newInstance() : businessChatFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return (context.getString(R.string.main_screen_tabs_title_business_chat));
            case 1:
                return (context.getString(R.string.main_screen_tabs_title_forum));
            case 2:
                return (context.getString(R.string.main_screen_tabs_title_members));
            default:
                // Unknown positions get no title, unlike getItem, which falls back to the first
                // tab.
                return (null);
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at 3. getItem and getPageTitle each handle exactly positions 0 to 2,
        // so adding a tab means changing all three methods together.
        return 3;
    }
}
