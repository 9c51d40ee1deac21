/*
 * Extends YAML configuration with typed helpers. Potion effects are stored as "TYPE : duration :
 * amplifier" strings. Map data goes into config keys, with its pixel bytes in a separate ".map"
 * file. Helpers also translate '&' color codes and parse integer arrays from bracketed text.
 * Static helpers copy a bundled resource into the plugin folder when it is missing, load a
 * FileManager from disk, and delete a directory tree.
 */
package zennonor.unioncore.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import net.md_5.bungee.api.ChatColor;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.org.apache.commons.io.FileUtils;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import zennonor.unioncore.MapData;

public class FileManager extends YamlConfiguration {
	
	/**
	 * Gets PotionEffects from a path
	 * @param path - The config path to get the PotionEffects from
	 * @return List of PotionEffects
	 */
	public List<PotionEffect> getPotionEffects(String path){
		// The result is never null; it is empty when the PotionEffects key is absent.
		List<PotionEffect> effect_list = new ArrayList<PotionEffect>();
			
		if(contains(path + ".PotionEffects")) {
			for(String s_config_effect_list : getStringList(path + ".PotionEffects")) {
				// Format: "TYPE : duration : amplifier"
				String[] s_parts_effect = s_config_effect_list.split(" : ");
				String s_effect_type = s_parts_effect[0];
				String s_effect_duration = s_parts_effect[1];
				String s_effect_power = s_parts_effect[2];
					
				int effect_duration_int = Integer.parseInt(s_effect_duration);
				int effect_power_int = Integer.parseInt(s_effect_power);
					
				PotionEffectType type = PotionEffectType.getByName(s_effect_type);
					
				// An unknown type name is printed and skipped, so the returned list can be shorter
				// than the configured list.
				if(type == null) {
					System.out.println("[UnionCore] Failed to PotionEffectType");
					System.out.println("Path: " + path);
					System.out.println("Input: " + s_effect_type);
					continue;
				}
					
				effect_list.add(new PotionEffect(type, effect_duration_int, effect_power_int));
			}	
				
			return effect_list;
		}	
		return effect_list;
	}
		
	/**
	 * Save a List of PotionEffects to a Path
	 * @param path The path of the section to save it in
	 * @param effects A list of PotionEffects to save
	 */
	public void setPotionEffects(String path, List<PotionEffect> effects) {
		List<String> save_effects = new ArrayList<>();
		for(PotionEffect effect : effects) {
			// Writes the same " : "-separated format that getPotionEffects parses, so saved
			// effects load back unchanged.
			save_effects.add(effect.getType().getName() + " : " + effect.getDuration() + " : " + effect.getAmplifier());
		}
		set(path + ".PotionEffects", save_effects);
	}
	
	/**
	 * Copies the bundled resource only when the file does not exist, so it never overwrites a copy
	 * already in the data folder.
	 */
	public static void loadConfigFile(Plugin pl, String file){
		File customConfigFile = new File(pl.getDataFolder(), file);
		if (!customConfigFile.exists()) {
			customConfigFile.getParentFile().mkdirs();
			pl.saveResource(file, false);
		}
	}
	
	/**
	 * Returns a FileManager rather than a plain YamlConfiguration so the helpers here are
	 * available. A missing file silently gives an empty config. IO and syntax errors are logged,
	 * and the config is still returned, so this never returns null.
	 */
	public static FileManager loadConfiguration(File file) {
		Validate.notNull(file, "File cannot be null");
		
		FileManager config = new FileManager();
		
		try{
			config.load(file);
		} catch (FileNotFoundException e) {
		} catch (IOException ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
		} catch (InvalidConfigurationException ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
		}
		
		return config;
	}

	/**
	 * Deletes children depth-first before the directory itself, because File.delete fails on a
	 * non-empty directory. The return value reflects only the top directory's deletion.
	 */
	public static boolean deleteDirectory(File dir) {
	 if (dir.isDirectory()) {
		 File[] files = dir.listFiles();
	    	if (files != null)
	    		for (File file : files){
	    			deleteDirectory(file);
	    		}
	 }
	 return dir.delete();
	}
	
	public String getStringTranslateColor(String path) {
		// Turns '&' codes into color codes, so "&aHi" becomes a green "Hi".
		return ChatColor.translateAlternateColorCodes('&', getString(path));
	}
	
	public List<String> getStringListTranslateColor(String path) {
		List<String> newlist = new ArrayList<>();
		for (String s : getStringList(path)) {
			newlist.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		return newlist;
	}
	
	@SuppressWarnings("deprecation")
	public void setMapData(String path, String pixelfile, MapData data) {
		set(path + ".Width", data.getWidth());
		set(path + ".Height", data.getHeight());
		set(path + ".Source", data.getSource());
		set(path + ".Sourcename", data.getSourcename());
		set(path + ".Pixels", pixelfile + ".map");
		// The config keys are already set before the pixel file is written, so a failed write
		// leaves a Pixels path that points at a missing or stale file.
		try {
			FileUtils.writeByteArrayToFile(new File(pixelfile + ".map"), data.getPixels());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public MapData getMapData(String path) {
		int width = getInt(path + ".Width");
		int height = getInt(path + ".Height");
		int source = getInt(path + ".Source");
		String sourcename = getString(path + ".Sourcename");
		// Stays an empty array if the pixel file cannot be read, so a MapData is still returned.
		byte[] pixels = new byte[0];
		try {
			pixels = FileUtils.readFileToByteArray(new File(getString(path + ".Pixels")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new MapData(pixels, width, height, source, sourcename);
	}
	
	public int[] getIntArray(String path) {
		String arr = getString(path);
		// Parses text shaped like "[1, 2, 3]" into {1, 2, 3}. "[]" becomes "", which splits into
		// one empty part; parseInt("") then fails and the method returns null.
		String[] parts = arr.replace("[", "").replace("]", "").split(", ");
		int[] intarr = new int[parts.length];
		try {
			for (int i = 0; i < parts.length; i++) {
				intarr[i] = Integer.parseInt(parts[i]);
			}
			return intarr;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
