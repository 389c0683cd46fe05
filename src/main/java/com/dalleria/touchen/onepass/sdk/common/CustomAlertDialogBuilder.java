/*
 * Builds alert dialogs whose title, message, icon and divider live in an inflated custom layout
 * instead of the platform's own dialog parts. The constructor inflates the layout, installs it
 * with setView and caches its child views. The overridden setters then write straight into those
 * views and return this builder so calls chain. show hides the title panel when the title view's
 * text equals the empty string, then lets the base builder create and show the dialog.
 */
package com.dalleria.touchen.onepass.sdk.common;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalleria.touchen.onepass.sdk.R;

public class CustomAlertDialogBuilder extends AlertDialog.Builder {
    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;
    private View titleDivider;
    private View dialogView;

    public CustomAlertDialogBuilder(Context context) {
        super(context);
        dialogView = View.inflate(context, R.layout.op_custom_dialog_layout, null);
        this.setView(dialogView);

        titleView = (TextView)dialogView.findViewById(R.id.alertTitle);
        messageView = (TextView)dialogView.findViewById(R.id.message);
        iconView = (ImageView)dialogView.findViewById(R.id.icon);
        titleDivider = dialogView.findViewById(R.id.titleDivider);
    }

    /**
     * parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public CustomAlertDialogBuilder setDividerColor(String color) {
        titleDivider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public CustomAlertDialogBuilder setDividerColor(int color) {
        titleDivider.setBackgroundColor(color);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setTitle(CharSequence title) {
        // Writes into the layout's own title view rather than the base builder's title, so show()
        // decides whether to hide the title panel from this view's text.
        titleView.setText(title);
        return this;
    }

    public CustomAlertDialogBuilder setTitleColor(String color) {
        titleView.setTextColor(Color.parseColor(color));
        return this;
    }

    public CustomAlertDialogBuilder setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setMessage(int textId) {
        messageView.setText(textId);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setIcon(int drawableResId) {
        iconView.setImageResource(drawableResId);
        return this;
    }

    @Override
    public CustomAlertDialogBuilder setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        return this;
    }

    /**
     * Each call inflates another copy of the layout and appends it to the customPanel FrameLayout,
     * so repeated calls stack views there.
     */
    public CustomAlertDialogBuilder addCustomView(int resourceId, Context context) {
        View view = View.inflate(context, resourceId, null);
        ((FrameLayout)dialogView.findViewById(R.id.customPanel)).addView(view);
        return this;
    }

    @Override
    public AlertDialog show() {
        // If the dialog has no title, the title panel is hidden.
        if(titleView.getText().equals("")) {
            dialogView.findViewById(R.id.topPanel).setVisibility(View.GONE);
        }

        return super.show();
    }
}
