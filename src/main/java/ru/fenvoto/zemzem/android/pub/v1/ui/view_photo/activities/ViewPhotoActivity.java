/*
 * Shows a swipeable set of photos that the launching Intent supplies, starting at a requested
 * index. The activity inflates its layout, binds the pager and installs the toolbar as its action
 * bar. It then gives the photo list to a ViewPhotoAdapter, whose close callback turns a photo tap
 * into onBackPressed.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.view_photo.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.ui.view_photo.adapters.ViewPhotoAdapter;

public class ViewPhotoActivity extends AppCompatActivity {

    @BindView(R.id.activity_view_photo_view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        int positionPhoto = getIntent().getIntExtra("positionPhoto", 0);
        // The caller must supply "list_photo". The adapter calls size() on this list, so if the
        // extra is missing the null value makes it throw.
        ArrayList<Image> listPhoto = getIntent().getParcelableArrayListExtra("list_photo");

        ViewPhotoAdapter adapter = new ViewPhotoAdapter(listPhoto, new ViewPhotoAdapter.IClickPhoto() {
            @Override
            public void clickCloseViewPhoto() {
                onBackPressed();
            }
        });

        viewPager.setAdapter(adapter);

        // Page 0 is already the pager's default, so the pager only jumps for other indexes: for
        // example, 3 selects the fourth photo.
        if (positionPhoto != 0) {
            viewPager.setCurrentItem(positionPhoto);
        }

    }
}
