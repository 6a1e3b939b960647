/*
 * Serializable record for one row of the Bcgm table, read back from the intent extra "bcgm" in the
 * tests. It holds the id, the category name, the entry name (object), the description (indication)
 * and sysid, the number under which a category's entries are counted.
 */
package du.loyal.loyalbcgmdb.beans;

/**
 * 条目实体类，对应表 Bcgm 的一行
 */
public class Bcgm extends Base {
	private static final long serialVersionUID = 3262853361425131012L;

	private int id;
	private String category;
	private String object;
	private String indication;
	private int sysid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getIndication() {
		return indication;
	}

	public void setIndication(String indication) {
		this.indication = indication;
	}

	public int getSysid() {
		return sysid;
	}

	public void setSysid(int sysid) {
		this.sysid = sysid;
	}
}
