/*
 * Builds Android AlertDialogs and routes nearly every builder, view and window step through
 * dispatch helpers, each taking a target, an id field and an Object[] of arguments.
 * showConfirmDialog fills a plain builder with a title, a message and two buttons.
 * createMoreInfoDialog and showCustomDialog inflate a layout, fill or hide its text views, and
 * wire its buttons to click wrappers that hold the created dialog. Array sizes, array slots, the
 * theme value and the layout choice all come from strings decoded by ConfigHelper and parsed as
 * integers, and every method catches any Throwable and hands it to rethrow.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zaltalix.app.R;

public class DialogUtils {
    /**
     * The title and message are strings, but the button labels are resource ids. The two
     * DialogInterface listeners go straight into the button steps, so no dialog reference is
     * captured here.
     */
    public static void showConfirmDialog(Context ctx, String title, String message, int positiveButtonTextResId,
                                         int negativeButtonTextResId, DialogInterface.OnClickListener positiveOnClickListener,
                                         DialogInterface.OnClickListener negativeOnClickListener) {
        try {
            // The Builder's theme argument is 5 when the parsed value is at most 6, and 6
            // otherwise.
            AlertDialog.Builder mDialog = new AlertDialog.Builder(
                    ctx
                    , Integer.parseInt(ConfigHelper.decodeTwoKeysData(-1783286344, -1475597698, new byte[]{(byte) 207}, false)) <= 6 ? 5 : 6
            );

            // Each one-argument array follows one pattern: its length is 1 when one parsed value
            // is above 0, else 0, and its slot is 1 when another is above 1, else 0. The two
            // values must put the slot inside the array, or the store throws
            // ArrayIndexOutOfBoundsException, which rethrow passes on.
            Object[] titleArgs = new Object[Integer.parseInt(ConfigHelper.decodeFourKeysData(127008569, 632835985, -1069752409, 1818200783,
                    new byte[]{(byte) 229}, false)) > 0 ? 1 : 0];
            titleArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1 ? 1 : 0] = title;
            // Each dispatch result is cast back to a Builder, so the next step works on the
            // returned object rather than the original one.
            mDialog = (AlertDialog.Builder) DialogReflector.invoke(mDialog, DialogReflector.titleId, titleArgs);

            Object[] messageArgs = new Object[Integer.parseInt(ConfigHelper.decodeFourKeysData(127008569, 632835985, -1069752409, 1818200783,
                    new byte[]{(byte) 229}, false)) > 0 ? 1 : 0];
            messageArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1 ? 1 : 0] = message;
            mDialog = (AlertDialog.Builder) DialogReflector.invoke(mDialog, DialogReflector.messageId, messageArgs);

            // A button array holds the label id and the listener, and it is 2 long when the parsed
            // value exceeds 1. The two slot expressions must resolve to different indices, or the
            // second store overwrites the first.
            Object[] positiveArgs = new Object[Integer.parseInt(ConfigHelper.decodeDataThreeKeys(new byte[]{95}, -1452554473, 951075239,
                    -1167035103, false)) > 1 ? 2 : 1];
            positiveArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1 ? 1 : 0]
                    = positiveButtonTextResId;
            positiveArgs[Integer.parseInt(ConfigHelper.decodeFourKeysData(127008569, 632835985, -1069752409, 1818200783, new byte[]{(byte) 229}, false))
                    > 0 ? 1 : 0] = positiveOnClickListener;
            mDialog = (AlertDialog.Builder) DialogReflector.invoke(mDialog, DialogReflector.positiveButtonId, positiveArgs);

            Object[] negativeArgs = new Object[Integer.parseInt(ConfigHelper.decodeDataThreeKeys(new byte[]{95}, -1452554473, 951075239,
                    -1167035103, false)) <= 1 ? 1 : 2];
            negativeArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1 ? 1 : 0]
                    = negativeButtonTextResId;
            // This slot is fixed at 1, so negativeArgs must be 2 long here, which needs the parsed
            // value in its length expression to be above 1.
            negativeArgs[1] = negativeOnClickListener;
            mDialog = (AlertDialog.Builder) DialogReflector.invoke(mDialog, DialogReflector.negativeButtonId, negativeArgs);

            // The dialog comes from the createId dispatch on the finished builder and is then
            // passed with showId. Nothing is returned, so callers get no handle on this dialog.
            WindowReflector.invoke(
                    (AlertDialog) DialogReflector.invoke(mDialog, DialogReflector.createId, new Object[0])
                    , WindowReflector.showId, new Object[0]);
        } catch (Throwable undeclared) {
            // Any failure leaves as the original throwable, including NumberFormatException when a
            // decoded string is not numeric and ClassCastException from the casts.
            throw rethrow(undeclared);
        }
    }

    /**
     * Unlike showCustomDialog, the messages arrive as strings, and the inflater passes through
     * CallDispatcher with wrapInflaterId before use. The created dialog is returned after the show
     * step.
     */
    public static AlertDialog createMoreInfoDialog(
            Context ctx, String mainMessage, String subMessage, int moreInfoTextResId,
            int okButtonTextResId, int cancelButtonTextResId,
            View.OnClickListener positiveOnClickListener,
            View.OnClickListener negativeOnClickListener
    ) {
        try {
            // The decoded string becomes the only argument of the inflaterFromId dispatch on ctx,
            // and the result is cast to LayoutInflater.
            String serviceName = ConfigHelper.decodeThreeKeysDataKey(-1389131381, -2062252750, -1935342771,
                    new byte[]{}, 2002872248, false);
            Object[] serviceArgs = new Object[Integer.parseInt(ConfigHelper.decodeFourKeysData(127008569, 632835985, -1069752409, 1818200783,
                    new byte[]{(byte) 229}, false)) > 0 ? 1 : 0];
            serviceArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1 ? 1 : 0]
                    = serviceName;
            LayoutInflater systemInflater = (LayoutInflater) ReflectiveDispatch.invoke(ctx
                    , ReflectiveDispatch.inflaterFromId
                    , serviceArgs);

            Object[] inflaterArgs = new Object[Integer.parseInt(ConfigHelper.decodeFourKeysData(127008569, 632835985, -1069752409, 1818200783,
                    new byte[]{(byte) 229}, false)) > 0 ? 1 : 0];
            inflaterArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1 ? 1 : 0]
                    = systemInflater;
            LayoutInflater inflater = (LayoutInflater) CallDispatcher.invoke(null, CallDispatcher.wrapInflaterId, inflaterArgs);

            // Picks dialog_has_more_info when the parsed value is at most 2131558459, otherwise
            // dot_layout. Whichever layout is chosen must contain every view id looked up below.
            int useLayout = Integer.parseInt(ConfigHelper.decodeKeyDataThreeKeys(-507192024, new byte[]{},
                    -1044508295, 1687101677, -1280281573, false)) <= 2131558459 ? R.layout.dialog_has_more_info
                    : R.layout.dot_layout;
            // The flag is true only when the parsed value is above 1. It is stored next to the
            // layout and a null in the inflate arguments.
            boolean attachToRoot = Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1;

            // The array is 3 long when the parsed value is at most 4, else 4. The three slot
            // expressions must land on distinct indices so that the layout, the null and the flag
            // each keep their place.
            Object[] inflateArgs = new Object[Integer.parseInt(ConfigHelper.decodeTwoKeysDataTwoKeys(55826604, -575510404, new byte[]{(byte) 243}, -2100596070,
                    -1783074044, false)) <= 4 ? 3 : 4];
            inflateArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1 ? 1 : 0]
                    = useLayout;
            inflateArgs[Integer.parseInt(ConfigHelper.decodeFourKeysData(127008569, 632835985, -1069752409, 1818200783, new byte[]{(byte) 229}, false))
                    > 0 ? 1 : 0] = null;
            inflateArgs[Integer.parseInt(ConfigHelper.decodeDataThreeKeys(new byte[]{95}, -1452554473, 951075239, -1167035103, false)) > 1 ? 2 : 1]
                    = attachToRoot;
            View view = (View) ViewReflector.invoke(inflater, ViewReflector.inflateId, inflateArgs);

            // The dialog is created before any button is wired, because the click wrappers below
            // are constructed with this instance.
            AlertDialog DIALOG = (AlertDialog) DialogReflector.invoke(
                    (AlertDialog.Builder) DialogReflector.invoke(
                            new AlertDialog.Builder(ctx)
                            , DialogReflector.setViewId, new Object[]{view}
                    )
                    , DialogReflector.createId, new Object[0]
            );

            ViewReflector.invoke((TextView) ViewReflector.invoke(view, ViewReflector.findViewId,
                    new Object[]{R.id.message_textview}), ViewReflector.setTextId, new Object[]{mainMessage});

            // When the isEmptyId dispatch returns false, the text goes through HtmlText.fromHtml;
            // otherwise the sub-message view gets View.GONE. The result is unboxed, so the
            // dispatch must return a non-null Boolean.
            if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyId, new Object[]{subMessage})) {
                ViewReflector.invoke((TextView) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.sub_message_textview}), ViewReflector.setTextId, new Object[]{HtmlText.fromHtml(subMessage)});
            } else {
                ViewReflector.invoke((View) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.sub_message_textview}), ViewReflector.setVisibilityId, new Object[]{View.GONE});
            }

            // An id of 0 or below means there is no more-info text, and the view gets View.GONE
            // instead of HTML loaded through HtmlText.fromHtmlResource.
            if (moreInfoTextResId > 0) {
                ViewReflector.invoke((TextView) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.more_info_textview}), ViewReflector.setTextId,
                        new Object[]{HtmlText.fromHtmlResource(ctx, moreInfoTextResId)});
            } else {
                ViewReflector.invoke((View) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.more_info_textview}), ViewReflector.setVisibilityId, new Object[]{View.GONE});
            }

            // The label is a resource id passed with setButtonTextId. The caller's listener is
            // wrapped with the dialog, so the wrapper can act on the dialog after it forwards the
            // click.
            Button okButton = (Button) ViewReflector.invoke(view, ViewReflector.findViewId,
                    new Object[]{R.id.positive_button});
            DialogReflector.invoke(okButton, DialogReflector.setButtonTextId, new Object[]{okButtonTextResId});
            DialogReflector.invoke(okButton, DialogReflector.setOnClickListenerId,
                    new Object[]{new PositiveClickWrapper(positiveOnClickListener, DIALOG)});

            Button resolveButton = (Button) ViewReflector.invoke(view,
                    ViewReflector.findViewId,
                    new Object[]{R.id.negative_button});

            // A cancel label id of 0 or below gives a single-button layout: false goes to
            // setCancelableId, the negative button and the divider get View.GONE, and
            // negativeOnClickListener is never used.
            if (cancelButtonTextResId > 0) {
                DialogReflector.invoke(resolveButton, DialogReflector.setButtonTextId, new Object[]{cancelButtonTextResId});
                DialogReflector.invoke(resolveButton, DialogReflector.setOnClickListenerId,
                        new Object[]{new NegativeClickWrapper(negativeOnClickListener, DIALOG)});
            } else {
                DialogReflector.invoke(DIALOG, DialogReflector.setCancelableId, new Object[]{false});
                DialogReflector.invoke(resolveButton, DialogReflector.setVisibilityId, new Object[]{View.GONE});
                ViewReflector.invoke((View) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.divider_imageview}), ViewReflector.setVisibilityId, new Object[]{View.GONE});
            }

            // The window is taken from the created dialog and given a transparent ColorDrawable
            // before the show step.
            Window window = (Window) DialogReflector.invoke(DIALOG, DialogReflector.getWindowId, new Object[0]);
            DialogReflector.invoke(window, DialogReflector.setBackgroundId, new Object[]{new ColorDrawable(Color.TRANSPARENT)});

            WindowReflector.invoke(DIALOG, WindowReflector.showId, new Object[0]);

            // The returned dialog is the same instance that the button wrappers hold.
            return DIALOG;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * Same flow as createMoreInfoDialog, with three differences: every text is a resource id, the
     * inflater from ctx is used without wrapping, and the buttons get the second pair of wrappers.
     * Nothing is returned.
     */
    public static void showCustomDialog(
            Context ctx, int messageTextResId, int subMessageTextResId, int moreInfoTextResId,
            int okButtonTextResId, int cancelButtonTextResId,
            View.OnClickListener positiveOnClickListener,
            View.OnClickListener negativeOnClickListener
    ) {
        try {
            String serviceName = ConfigHelper.decodeThreeKeysDataKey(-1389131381, -2062252750, -1935342771,
                    new byte[]{}, 2002872248, false);
            Object[] serviceArgs = new Object[Integer.parseInt(ConfigHelper.decodeFourKeysData(127008569, 632835985, -1069752409, 1818200783,
                    new byte[]{(byte) 229}, false)) > 0 ? 1 : 0];
            serviceArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1 ? 1 : 0]
                    = serviceName;
            LayoutInflater inflater = (LayoutInflater) ReflectiveDispatch.invoke(ctx
                    , ReflectiveDispatch.inflaterFromId
                    , serviceArgs);

            int useLayout = Integer.parseInt(ConfigHelper.decodeKeyDataThreeKeys(-507192024, new byte[]{},
                    -1044508295, 1687101677, -1280281573, false)) <= 2131558459 ? R.layout.dialog_has_more_info
                    : R.layout.dot_layout;
            boolean attachToRoot = Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1;

            // This array is 3 long when the parsed value is above 2, else 2. At length 2, a slot
            // expression that yields 2 throws.
            Object[] inflateArgs = new Object[Integer.parseInt(ConfigHelper.decodeTwoKeysDataTwoKeys(55826604, -575510404, new byte[]{(byte) 243}, -2100596070,
                    -1783074044, false)) > 2 ? 3 : 2];
            inflateArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) > 1 ? 1 : 0]
                    = useLayout;
            inflateArgs[Integer.parseInt(ConfigHelper.decodeFourKeysData(127008569, 632835985, -1069752409, 1818200783, new byte[]{(byte) 229}, false))
                    > 0 ? 1 : 0] = null;
            inflateArgs[Integer.parseInt(ConfigHelper.decodeDataThreeKeys(new byte[]{95}, -1452554473, 951075239, -1167035103, false)) > 1 ? 2 : 1]
                    = attachToRoot;
            View view = (View) ViewReflector.invoke(inflater, ViewReflector.inflateId, inflateArgs);

            AlertDialog.Builder mDialog = new AlertDialog.Builder(ctx);
            Object[] viewArgs = new Object[Integer.parseInt(ConfigHelper.decodeFourKeysData(127008569, 632835985, -1069752409, 1818200783,
                    new byte[]{(byte) 229}, false)) > 0 ? 1 : 0];
            // The condition is written the other way round from the other slot expressions but
            // gives the same mapping: slot 0 when the parsed value is at most 1.
            viewArgs[Integer.parseInt(ConfigHelper.decodeThreeKeysData(1977662813, -1890348282, 1666736996, new byte[]{(byte) 29}, false)) <= 1 ? 0
                    : 1] = view;

            AlertDialog DIALOG = (AlertDialog) DialogReflector.invoke(
                    (AlertDialog.Builder) DialogReflector.invoke(mDialog, DialogReflector.setViewId, viewArgs),
                    DialogReflector.createId, new Object[0]);
            // The main message is passed as a resource id through setMessageTextResId, not as a
            // string.
            DialogReflector.invoke((TextView) ViewReflector.invoke(view, ViewReflector.findViewId,
                    new Object[]{R.id.message_textview}), DialogReflector.setMessageTextResId, new Object[]{messageTextResId});


            // The sub-message and the more-info text follow one rule: an id above 0 is loaded as
            // HTML through HtmlText.fromHtmlResource, and anything else gets View.GONE.
            if (subMessageTextResId > 0) {
                ViewReflector.invoke((TextView) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.sub_message_textview}), ViewReflector.setTextId,
                        new Object[]{HtmlText.fromHtmlResource(ctx, subMessageTextResId)});
            } else {
                ViewReflector.invoke((View) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.sub_message_textview}), ViewReflector.setVisibilityId, new Object[]{View.GONE});
            }

            if (moreInfoTextResId > 0) {
                ViewReflector.invoke((TextView) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.more_info_textview}), ViewReflector.setTextId,
                        new Object[]{HtmlText.fromHtmlResource(ctx, moreInfoTextResId)});
            } else {
                ViewReflector.invoke((View) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.more_info_textview}), ViewReflector.setVisibilityId, new Object[]{View.GONE});
            }

            Button okButton = (Button) ViewReflector.invoke(view, ViewReflector.findViewId,
                    new Object[]{R.id.positive_button});
            DialogReflector.invoke(okButton, DialogReflector.setButtonTextId, new Object[]{okButtonTextResId});
            DialogReflector.invoke(okButton, DialogReflector.setOnClickListenerId,
                    new Object[]{new PositiveClickWrapper2(positiveOnClickListener, DIALOG)});

            Button resolveButton = (Button) ViewReflector.invoke(view,
                    ViewReflector.findViewId,
                    new Object[]{R.id.negative_button});

            // As in createMoreInfoDialog, an id of 0 or below sends false through setCancelableId
            // and hides both the negative button and the divider.
            if (cancelButtonTextResId > 0) {
                DialogReflector.invoke(resolveButton, DialogReflector.setButtonTextId, new Object[]{cancelButtonTextResId});
                DialogReflector.invoke(resolveButton, DialogReflector.setOnClickListenerId,
                        new Object[]{new NegativeClickWrapper2(negativeOnClickListener, DIALOG)});
            } else {
                DialogReflector.invoke(DIALOG, DialogReflector.setCancelableId, new Object[]{false});
                DialogReflector.invoke(resolveButton, DialogReflector.setVisibilityId, new Object[]{View.GONE});
                ViewReflector.invoke((View) ViewReflector.invoke(view, ViewReflector.findViewId,
                        new Object[]{R.id.divider_imageview}), ViewReflector.setVisibilityId, new Object[]{View.GONE});
            }

            Window window = (Window) DialogReflector.invoke(DIALOG, DialogReflector.getWindowId, new Object[0]);
            DialogReflector.invoke(window, DialogReflector.setBackgroundId, new Object[]{new ColorDrawable(Color.TRANSPARENT)});

            // Nothing is returned, and the wrappers attached to the buttons hold the dialog
            // reference.
            WindowReflector.invoke(DIALOG, WindowReflector.showId, new Object[0]);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable
        // propagates. The method never returns; its RuntimeException return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
