/*
 * Holds the text of a prompt dialog: a title, a body, and the labels of its confirm and cancel
 * buttons. It also has a type number that can be set but has no getter here.
 */
package du.loyal.loyalbcgmdb.beans;

/**
 * 提示对话框的内容
 */
public class MessageBean extends Base {
	private static final long serialVersionUID = -3419516283215067440L;

	private int type;
	private String title;
	/**
	 * The message body text, not an Android Context.
	 */
	private String context;
	private String okStr;
	private String cancelStr;

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getOkStr() {
		return okStr;
	}

	public void setOkStr(String okStr) {
		this.okStr = okStr;
	}

	public String getCancelStr() {
		return cancelStr;
	}

	public void setCancelStr(String cancelStr) {
		this.cancelStr = cancelStr;
	}
}
