// Stand-in for the server API (org.bukkit.inventory.meta): title, author, generation and pages of a book.
package org.bukkit.inventory.meta;

import java.util.List;

public interface BookMeta extends ItemMeta {
	enum Generation { COPY_OF_ORIGINAL }

	boolean hasTitle();
	String getTitle();
	boolean setTitle(String title);
	boolean hasAuthor();
	String getAuthor();
	void setAuthor(String author);
	boolean hasGeneration();
	Generation getGeneration();
	void setGeneration(Generation generation);
	boolean hasPages();
	List<String> getPages();
	void setPages(List<String> pages);
}
