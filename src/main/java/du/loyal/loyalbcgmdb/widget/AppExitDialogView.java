/*
 * Shows a centred exit-confirmation dialog with two tappable layouts. The constructor sets the
 * layout, centres the window and attaches one shared click listener to both layouts. Every tap
 * dismisses the dialog; only the exit layout then calls exitCallBack, so cancel just closes it.
 */
package du.loyal.loyalbcgmdb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import du.loyal.loyalbcgmdb.R;

public class AppExitDialogView extends Dialog {
	
	private RelativeLayout appExitButton,cancelButton;
	private ExitDialogListener dialogListener;
	
	public AppExitDialogView(Context context,ExitDialogListener dialogListener) {
		super(context, R.style.sumDialogStyle);
		this.dialogListener = dialogListener;
		this.setContentView(R.layout.app_exit_dialog_layout);
		setDialogStyle();
		setCancelable(true);
		// This must follow setContentView, or the lookups find no views and setting the listeners
		// fails.
		findViewById();
	}
	private void findViewById(){
		appExitButton = (RelativeLayout) this.findViewById(R.id.app_exit_layout);
		cancelButton = (RelativeLayout) this.findViewById(R.id.cancelayout);
		appExitButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	private void setDialogStyle() {
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}
	
	/**
	 * The isShowing guard skips show while the dialog is already visible.
	 */
	public void showExitDialog(){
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
			// Dismissal happens before the callback, so the dialog is already closing when
			// exitCallBack runs.
			dismiss();
			switch (v.getId()) {
			case R.id.app_exit_layout:
				dialogListener.exitCallBack();
				break;
			default:
				break;
			}
		}
	};
	
	public interface ExitDialogListener{
		/** 退出应用*/
		void exitCallBack();
	}
}
