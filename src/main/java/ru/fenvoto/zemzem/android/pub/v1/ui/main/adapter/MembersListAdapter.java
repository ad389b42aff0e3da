/*
 * Feeds a RecyclerView with member rows. onCreateViewHolder inflates item_member and binds its
 * views, and onBindViewHolder fills the name, location, groups and logo from the Member at that
 * position. It also sets a row click that opens the member's profile, or the authorization screen
 * when the user is not marked authorized. updateData replaces the list and setAuthUser sets the
 * flag, which is read only while binding, so rows already on screen keep their old click until
 * they are rebound. The fast scroller asks it for the bubble text of a position.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Member;
import ru.fenvoto.zemzem.android.pub.v1.ui.auth.activity.AuthorizationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.RecyclerViewFastScroller;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;

public class MembersListAdapter extends RecyclerView.Adapter<MembersListAdapter.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    private List<Member> memberList;
    /**
     * Defaults to false, so rows lead to authorization until setAuthUser(true) is called and the
     * rows are bound again.
     */
    private boolean isAuthorizedUser = false;

    public MembersListAdapter(List<Member> memberList) {
        this.memberList = memberList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Member member = memberList.get(position);
        // The company is appended in parentheses only when it is non-empty: name "N" with company
        // "C" gives "N (C)", and name "N" with an empty company gives "N".
        final String memberName = member.getName() + (!TextUtils.isEmpty(member.getCompanyName()) ? " (" + member.getCompanyName() + ")" : "");

        holder.memberName.setText(memberName.trim());
        // Country and city together use the main_screen_member_country_city format with both
        // trimmed, and a country alone is shown untrimmed. With no country the text is cleared
        // even if a city is set; clearing matters because recycled holders would otherwise keep
        // the previous row's text.
        if (member.getCountry() != null && !member.getCountry().isEmpty()) {
            if (member.getCity() != null && !member.getCity().isEmpty()) {
                holder.memberCountryCity.setText(holder.memberCountryCity.getContext()
                        .getString(R.string.main_screen_member_country_city,
                                member.getCountry().trim(),
                                member.getCity().trim()));
            } else {
                holder.memberCountryCity.setText(member.getCountry());
            }
        } else {
            holder.memberCountryCity.setText("");
        }

        holder.memberGroup.setText((member.getGroups()));
        // A missing logo or an empty logo path falls back to profile_default. Setting it
        // explicitly keeps a recycled holder from showing the prior member's picture.
        if (member.getLogo() != null && !TextUtils.isEmpty(member.getLogo().getPath())) {
            ImageLoader.getInstance().displayImage(member.getLogo().getPath(), holder.imageLogotype);
        } else {
            holder.imageLogotype.setImageResource(R.drawable.profile_default);
        }

        // A new listener is set on every bind and replaces the one from the holder's previous
        // member, so a click always uses the member bound here.
        if (isAuthorizedUser) {
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(holder.relativeLayout.getContext(), UserProfileActivity.class);
                    // The profile screen receives the member id under the "USER_ID_EXTRAS" key.
                    intent.putExtra("USER_ID_EXTRAS", member.getId());
                    holder.relativeLayout.getContext().startActivity(intent);
                }
            });
        } else {
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.relativeLayout.getContext()
                            .startActivity(new Intent(holder.relativeLayout.getContext(), AuthorizationActivity.class));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    @Override
    public String getTextToShowInBubble(final int pos) {
        // The bubble shows the member's index value for that position as it is.
        return memberList.get(pos).getIndex();
    }

    public void updateData(List<Member> data) {
        // clear acts on the list object currently held, which before the first update is the very
        // list the constructor received. The field then points at a new copy of data, and
        // notifyDataSetChanged redraws every row.
        memberList.clear();
        memberList = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setAuthUser(boolean authorizedUser) {
        isAuthorizedUser = authorizedUser;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_member_name)
        TextView memberName;

        @BindView(R.id.text_member_groups)
        TextView memberGroup;

        @BindView(R.id.view_member_item)
        RelativeLayout relativeLayout;

        @BindView(R.id.image_member_logo)
        CircleImageView imageLogotype;

        @BindView(R.id.text_member_country_city)
        TextView memberCountryCity;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
