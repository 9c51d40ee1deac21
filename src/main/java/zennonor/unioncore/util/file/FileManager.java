/*
 * Extends Bukkit's YAML configuration with a text format for potion effects, plus static helpers
 * that copy a bundled default file into the plugin folder, load a file as this subtype and delete
 * a directory tree. setPotionEffects writes a list of "TYPE : duration : amplifier" strings under
 * path + ".PotionEffects", and getPotionEffects parses that list back.
 */
package zennonor.unioncore.util.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FileManager extends YamlConfiguration {

	/**
	 * Each entry is split on " : " and needs at least three parts with integer duration and
	 * amplifier. For example, "SPEED : 200 : 1" gives Speed for 200 ticks at amplifier 1. An
	 * unknown type name is printed to standard out and skipped, and a missing key gives an empty
	 * list.
	 */
	public List<PotionEffect> getPotionEffects(String path) {
		List<PotionEffect> effect_list = new ArrayList<PotionEffect>();
		if (get(path + ".PotionEffects") != null) {
			for (String s_config_effect_list : getStringList(path + ".PotionEffects")) {
				String[] s_parts_effect = s_config_effect_list.split(" : ");
				String s_effect_type = s_parts_effect[0];
				String s_effect_duration = s_parts_effect[1];
				String s_effect_power = s_parts_effect[2];
				int effect_duration_int = Integer.parseInt(s_effect_duration);
				int effect_power_int = Integer.parseInt(s_effect_power);
				PotionEffectType type = PotionEffectType.getByName(s_effect_type);
				if (type == null) {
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
	public void setPotionEffects(String path, List<PotionEffect> effects) {
		List<String> save_effects = new ArrayList<String>();
		for (PotionEffect effect : effects) {
			// Uses the same separator and part order that getPotionEffects splits on.
			save_effects.add(effect.getType().getName() + " : " + effect.getDuration() + " : " + effect.getAmplifier());
		}
		this.set(path + ".PotionEffects", save_effects);
	}

	/**
	 * Only copies the jar resource of the same name when the file is absent, so an existing file
	 * is left alone. Parent folders are created first for nested names.
	 */
	public static void loadConfigFile(Plugin pl, String file) {
		File customConfigFile = new File(pl.getDataFolder(), file);
		if (!customConfigFile.exists()) {
			customConfigFile.getParentFile().mkdirs();
			pl.saveResource(file, false);
		}
	}
	
	public static FileManager loadConfiguration(File file) {
		Validate.notNull(file, "File cannot be null");
		FileManager config = new FileManager();		
		
		// A missing file is ignored silently. Read and YAML errors are logged as severe. Either
		// way the instance is returned, not an exception.
		try {
			config.load(file);
		} catch (FileNotFoundException ex) {
		} catch (IOException ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
		} catch (InvalidConfigurationException ex) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
		}

		return config;
	}
	/**
	 * Recurses depth-first so each directory is emptied before its own delete. The result is only
	 * that top-level delete's outcome.
	 */
	public static boolean deleteDirectory(File dir) {
	    if(dir.isDirectory()) {
	        File[] files = dir.listFiles();
	        if(files != null) for(File file : files) deleteDirectory(file);
	    }
	    return dir.delete();
	} 	
	
	
}
