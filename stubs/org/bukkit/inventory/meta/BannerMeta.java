// Stand-in for the server API (org.bukkit.inventory.meta): the patterns of a banner.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.block.banner.Pattern;

public interface BannerMeta extends ItemMeta {
	List<Pattern> getPatterns();
	void setPatterns(List<Pattern> patterns);
	void addPattern(Pattern pattern);
	Pattern removePattern(int i);
	int numberOfPatterns();
}
