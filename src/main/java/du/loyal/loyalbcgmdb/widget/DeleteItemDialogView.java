/*
 * Shows a centred dialog that confirms removing one Bcgm item. showDialog stores the item and
 * displays its object text; a tap on the confirm layout passes that same item to deleteCallBack.
 * Both layouts dismiss the dialog, and the cancel layout does nothing else.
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
import du.loyal.loyalbcgmdb.beans.Bcgm;

public class DeleteItemDialogView extends Dialog {
	
	private RelativeLayout deleteButton,cancelButton;
	private TextView contextTextView;
	private DeleteItemDialogListener dialogListener;
	/**
	 * Holds the item from the latest showDialog call; it stays null until then.
	 */
	private Bcgm bcgm;
	
	public DeleteItemDialogView(Context context,DeleteItemDialogListener dialogListener) {
		super(context, R.style.sumDialogStyle);
		this.dialogListener = dialogListener;
		this.setContentView(R.layout.delete_item_dialog_layout);
		setDialogStyle();
		setCancelable(true);
		findViewById();
	}
	private void findViewById(){
		deleteButton = (RelativeLayout) this.findViewById(R.id.app_exit_layout);
		cancelButton = (RelativeLayout) this.findViewById(R.id.cancelayout);
		contextTextView = (TextView) this.findViewById(R.id.content_txt);
		deleteButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	private void setDialogStyle() {
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}
	
	public void showDialog(Bcgm bcgm){
		this.bcgm = bcgm;
		// bcgm must not be null, since its object text is read here.
		contextTextView.setText(bcgm.getObject());
		// If the dialog is already showing, the text and stored item are updated in place without
		// calling show again.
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
			case R.id.app_exit_layout:
				// The field is read at click time, so the callback gets the item passed to the
				// most recent showDialog.
				dialogListener.deleteCallBack(bcgm);
				break;
			default:
				break;
			}
		}
	};
	
	public interface DeleteItemDialogListener{
		/** 删除条目*/
		void deleteCallBack(Bcgm bcgm);
	}
}
