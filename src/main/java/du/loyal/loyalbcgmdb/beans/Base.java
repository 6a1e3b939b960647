/*
 * Empty Serializable base type for entity beans; it holds only a fixed serialization version id.
 */
package du.loyal.loyalbcgmdb.beans;

import java.io.Serializable;

/**
 * 实体类基类
 */
public class Base implements Serializable {
	private static final long serialVersionUID = -1956651090854786175L;

}
