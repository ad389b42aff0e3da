/*
 * Lets the user compose a forum comment as either text or one picked image, and send it through
 * the injected presenter. The single addForumComment object carries the current draft:
 * initialEditState resets it to empty text, and the photo picker result switches it to an image
 * path. onClickSend stamps the forum id and warning and then asks the presenter to check the
 * words. If a stop word is reported, the dialog's confirm resends the same object. Success and
 * error outcomes go to the host activity, which must implement ForumAddCommentListener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddForumComment;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumCommentType;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.StopWordsAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.util.ViewUtil;

public class ForumAddCommentFragment extends BaseFragment implements ForumAddCommentContract.ForumAddCommentView {

    @BindView(R.id.add_comment_edit_text)
    EditText editTextComment;

    @BindView(R.id.image_add_send)
    ImageView sendComment;

    @BindView(R.id.image_add_attachment)
    ImageView addAttachment;

    @BindView(R.id.layout_image)
    RelativeLayout imageLayout;

    @BindView(R.id.image_default_photo)
    ImageView imageDefaultPhoto;

    @BindView(R.id.image_item)
    ImageView imageItem;

    @BindView(R.id.progress_bar_image)
    ProgressBar imageProgressBar;

    @BindView(R.id.image_delete)
    ImageView imageDeletePhoto;

    @BindView(R.id.attachContainer)
    FrameLayout attachContainer;

    @Inject
    ForumAddCommentContract.ForumAddCommentPresenter presenter;

    /**
     * Host activity, set in onAttach and cleared in onDetach; every callback to it is
     * null-checked, so results that arrive after detach are dropped.
     */
    private ForumAddCommentListener mCallback;

    private StopWordsAlertDialog stopWordsAlertDialog;

    /**
     * Each is non-null only while its dialog is showing; the null checks in the show and hide
     * methods keep repeated calls from stacking dialogs or hiding twice.
     */
    private ProgressDialogCustom progressDialog, progressDialogCheckingText;

    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private final static int RESULT_CODE = 0;

    /**
     * Extra read in onActivityResult to get the list of picked file paths.
     */
    private final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * Request code for the storage permission prompt, checked in onRequestPermissionsResult.
     */
    private final int GET_REQUEST_PERMISSIONS = 1;

    /**
     * A single object reused for every send; initialEditState resets its type and content after
     * success, and onClickSend its warning.
     */
    private final AddForumComment addForumComment = new AddForumComment();

    /**
     * Forum the comment is sent to; it stays 0 until setForumId is called, and onClickSend copies
     * whatever value it holds at send time.
     */
    private long forumId;

    /**
     * Callbacks the host activity must provide; onAttach fails with ClassCastException otherwise.
     */
    public interface ForumAddCommentListener {
        void updateComments();

        void showCustomSnackbarError(long textId);

        void showErrorSessionExpired();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The failed cast is rethrown with a message naming the context, so a wrong host is
            // caught at attach time rather than at the first callback.
            mCallback = (ForumAddCommentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ForumAddCommentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_add_comment, container, false);
        ButterKnife.bind(this, view);
        // attachView runs after ButterKnife.bind, so callbacks from the presenter already find the
        // bound views.
        presenter.attachView(this);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Every newly created view starts in text mode with an empty draft, whatever the draft
        // object held before.
        initialEditState();
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, which runs before onCreateView uses presenter.
        getFragmentComponent().inject(this);
    }

    /**
     * Must be called before a send for the comment to reach a real forum; otherwise forumId is 0.
     */
    public void setForumId(long id) {
        forumId = id;
    }

    @Override
    public void showProgressSendComment() {
        // Creates and shows a dialog only if none is open, so a second call while a send is
        // running is ignored.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogCustom(getActivity(), getString(R.string.forum_screen_fragment_add_comment_send_desc));
            progressDialog.showProgress(true);
        }
    }

    @Override
    public void hideProgressSendComment() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }

    @Override
    public void startProgressDialogCheckingText() {
        if (progressDialogCheckingText == null) {
            progressDialogCheckingText = new ProgressDialogCustom(getActivity(), getString(R.string.forum_screen_fragment_check_text_comment_progress_dialog));
            progressDialogCheckingText.showProgress(true);
        }
    }

    @Override
    public void stopProgressDialogCheckingText() {
        if (progressDialogCheckingText != null) {
            progressDialogCheckingText.showProgress(false);
            progressDialogCheckingText = null;
        }
    }

    @Override
    public void showSuccessAddComment() {
        // Without a host the draft is left untouched; with one, the list is refreshed first and
        // then the editor is reset to empty text.
        if (mCallback != null) {
            mCallback.updateComments();
            initialEditState();
        }
    }

    @Override
    public void sendErrorAddComment() {
        if (mCallback != null){
            mCallback.showCustomSnackbarError(R.string.error_item_send_message);
        }
    }

    /**
     * Connection and server errors show the same snackbar text as a failed add; only an expired
     * session goes to a separate host callback.
     */
    @Override
    public void sendErrorInternetConnection() {
        if (mCallback != null){
            mCallback.showCustomSnackbarError(R.string.error_item_send_message);
        }
    }

    @Override
    public void sendErrorSessionExpired() {
        if (mCallback != null){
            mCallback.showErrorSessionExpired();
        }
    }

    @Override
    public void sendErrorServerCommunicationError() {
        if (mCallback != null){
            mCallback.showCustomSnackbarError(R.string.error_item_send_message);
        }
    }

    /**
     * Switches to image mode and opens the picker, or asks for storage permission first.
     */
    @OnClick(R.id.image_add_attachment)
    public void onClickAttach() {
        initialStatePhoto();
    }

    @OnClick(R.id.image_add_send)
    public void onClickSend() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextComment.getWindowToken(), 0);

        // Only text drafts are read from the edit field and checked; an image draft already holds
        // its file path. TextUtils.isEmpty rejects only zero length, so a draft of two spaces
        // passes and is sent.
        if (addForumComment.getForumCommentType().equals(ForumCommentType.TEXT)) {
            addForumComment.setContent(editTextComment.getText().toString());
            if (TextUtils.isEmpty(addForumComment.getContent())) {
                // Not cancelable, so the dialog closes only through its button, and the method
                // returns without sending.
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.forum_screen_fragment_add_comment_error_title)
                        .setMessage(R.string.forum_screen_fragment_add_comment_error_desc)
                        .setPositiveButton(R.string.forum_screen_fragment_add_comment_error_button,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }).setCancelable(false).create();

                dialog.show();
                return;
            }
        }

        // Stamped on every send, because the stop-word dialog resends using the forum id stored in
        // the comment; each send starts unwarned, and only the dialog's confirm sets warning 1.
        addForumComment.setForumId(forumId);
        addForumComment.setWarning(0);
        presenter.checkWords(addForumComment);
    }

    /**
     * Puts the form into image mode before the picker opens by hiding the text field and attach
     * button and showing the add-photo placeholder; a cancelled picker later relies on
     * initialEditState to restore text mode.
     */
    private void initialStatePhoto() {
        attachContainer.setVisibility(View.VISIBLE);
        editTextComment.setVisibility(View.GONE);
        addAttachment.setVisibility(View.GONE);

        imageProgressBar.setVisibility(View.GONE);
        imageItem.setVisibility(View.GONE);
        imageDeletePhoto.setVisibility(View.GONE);
        imageDefaultPhoto.setImageResource(R.drawable.ic_add_a_photo);
        imageDefaultPhoto.setVisibility(View.VISIBLE);

        ViewUtil.hideKeyboard(getActivity());
        selectPhoto();
    }

    /**
     * Resets both the views and the draft to empty text; forumId and the warning are left alone
     * because onClickSend sets them on each send.
     */
    private void initialEditState() {
        attachContainer.setVisibility(View.GONE);
        editTextComment.setVisibility(View.VISIBLE);
        editTextComment.setText("");
        addAttachment.setVisibility(View.VISIBLE);

        addForumComment.setForumCommentType(ForumCommentType.TEXT);
        addForumComment.setContent("");
    }

    /**
     * With read access to storage, opens the picker limited to one photo, with the camera allowed
     * and GIFs excluded. Without it, requests the permission, and onRequestPermissionsResult calls
     * back here once it is granted.
     */
    private void selectPhoto() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            intent.setPhotoCount(1);
            intent.setShowCamera(true);
            intent.setShowGif(false);
            startActivityForResult(intent, RESULT_CODE);
        } else {
            this.requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GET_REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Retries selectPhoto only when the single requested permission comes back granted. A
        // denial, or any other result shape, drops back to text mode with a toast. Permission
        // names are compared lower-cased in the default locale.
        if (requestCode == GET_REQUEST_PERMISSIONS) {
            if (permissions.length == 1 &&
                    permissions[0].toLowerCase(Locale.getDefault()).equals(
                            Manifest.permission.READ_EXTERNAL_STORAGE.toLowerCase(Locale.getDefault())) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            } else {
                initialEditState();
                Toast.makeText(getActivity(), R.string.dialog_add_forum_toast_error_get_permission_request,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result other than RESULT_OK, such as a cancel, returns to text mode; an OK
        // result with no usable first path leaves the views as they were.
        if (requestCode == RESULT_CODE && resultCode == Activity.RESULT_OK) {
            List<String> list = data.getStringArrayListExtra(KEY_SELECTED_PHOTOS);
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                // Only the first path is used; the draft becomes an image whose content is that
                // file path.
                addForumComment.setForumCommentType(ForumCommentType.IMG);
                addForumComment.setContent(list.get(0));
                showImage();
            }
        } else if (requestCode == RESULT_CODE) {
            initialEditState();
        }
    }

    private void showImage() {
        String imageUri = Uri.decode(Uri.fromFile(new File(addForumComment.getContent())).toString());
        if (imageUri == null || imageUri.isEmpty()) {
            imageProgressBar.setVisibility(View.GONE);
            imageItem.setVisibility(View.GONE);
            imageDeletePhoto.setVisibility(View.VISIBLE);
            imageDefaultPhoto.setImageResource(R.drawable.ic_broken_image);
            imageDefaultPhoto.setVisibility(View.VISIBLE);

        } else {
            // Each listener stage sets the visibility of the progress bar, image, delete button
            // and placeholder so only that stage's state shows; onLoadingCancelled leaves them as
            // they are.
            ImageLoader.getInstance().displayImage(imageUri, imageItem, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    imageProgressBar.setVisibility(View.VISIBLE);
                    imageItem.setVisibility(View.GONE);
                    imageDeletePhoto.setVisibility(View.GONE);
                    imageDefaultPhoto.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    imageProgressBar.setVisibility(View.GONE);
                    imageItem.setVisibility(View.INVISIBLE);
                    imageDeletePhoto.setVisibility(View.VISIBLE);
                    imageDefaultPhoto.setImageResource(R.drawable.ic_broken_image);
                    imageDefaultPhoto.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageProgressBar.setVisibility(View.GONE);
                    imageItem.setVisibility(View.VISIBLE);
                    imageDeletePhoto.setVisibility(View.VISIBLE);
                    imageDefaultPhoto.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

        // Listeners are set again on each showImage call and replace earlier ones. Deleting the
        // photo returns both the draft and the form to empty text mode.
        imageDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                ViewUtil.hideKeyboard(getActivity());
                addForumComment.setForumCommentType(ForumCommentType.TEXT);
                addForumComment.setContent("");
                initialEditState();
            }
        });

        // Tapping the image area only closes the keyboard.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                ViewUtil.hideKeyboard(getActivity());
            }
        });
    }

    @Override
    public void showDialogStopWords(String stopWord, final AddForumComment addForumComment) {
        stopWordsAlertDialog = new StopWordsAlertDialog(getActivity(), stopWord, false, new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                addForumComment.setWarning(1);
                presenter.sendComment(addForumComment.getForumId(), addForumComment);
            }
        });

        stopWordsAlertDialog.show();
    }

    @Override
    public void hideDialogStopWords() {
        // Does nothing when no dialog is open, and clears the reference so a second call also does
        // nothing.
        if (stopWordsAlertDialog != null) {
            stopWordsAlertDialog.dismiss();
            stopWordsAlertDialog = null;
        }
    }

}
