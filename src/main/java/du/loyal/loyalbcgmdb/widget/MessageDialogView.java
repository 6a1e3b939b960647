/*
 * Shows a reusable centred two-button dialog whose title, message and button labels come from a
 * MessageBean each time it is shown. Unlike the other dialogs here, the listener is given to
 * showMessageDialog, not to the constructor, so each showing can send okCallBack and
 * cancelCallBack to different handlers. Every tap dismisses the dialog and then calls the matching
 * callback.
 */
package du.loyal.loyalbcgmdb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import du.loyal.loyalbcgmdb.R;
import du.loyal.loyalbcgmdb.beans.MessageBean;

public class MessageDialogView extends Dialog {
	
	private RelativeLayout okButton,cancelButton;
	private TextView titleTextView,contextTextView,okTextView,cancelTextView;
	/**
	 * Set on each showMessageDialog call. Closing the dialog with the back key does not reach this
	 * listener, because only the two layouts have click handlers.
	 */
	private MessageDialogListener dialogListener;
	public MessageDialogView(Context context) {
		super(context, R.style.sumDialogStyle);
		this.setContentView(R.layout.message_dialog_view_layout);
		setDialogStyle();
		setCancelable(true);
		findViewById();
	}
	private void findViewById(){
		okButton = (RelativeLayout) this.findViewById(R.id.app_exit_layout);
		cancelButton = (RelativeLayout) this.findViewById(R.id.cancelayout);
		titleTextView = (TextView) this.findViewById(R.id.dialog_title_txt);
		contextTextView = (TextView) this.findViewById(R.id.content_txt);
		okTextView = (TextView) this.findViewById(R.id.rept_txt);
		cancelTextView = (TextView) this.findViewById(R.id.cancelText);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	private void setDialogStyle() {
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}
	
	public void showMessageDialog(MessageBean message , MessageDialogListener dialogListener){
		// The listener is replaced before show, so if the dialog is already visible the new
		// listener receives the next tap.
		this.dialogListener = dialogListener;
		titleTextView.setText(message.getTitle());
		contextTextView.setText(message.getContext());
		okTextView.setText(message.getOkStr());
		cancelTextView.setText(message.getCancelStr());
		if(!isShowing()){
			this.show();
		}
	}
	/**
	 * 按钮事件
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
			switch (v.getId()) {
			// The ok layout uses the app_exit_layout id from the shared dialog layouts.
			case R.id.app_exit_layout:
				dialogListener.okCallBack();
				break;
			case R.id.cancelayout:
				dialogListener.cancelCallBack();
				break;
			default:
				break;
			}
		}
	};
	
	public interface MessageDialogListener{
		/**确定 */
		void okCallBack();
		/**取消*/
		void cancelCallBack();
	}
}
