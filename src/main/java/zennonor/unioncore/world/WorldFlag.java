package zennonor.unioncore.world;

/**
 * Each constant names one behaviour to switch off in a world. The enum holds only the names;
 * whatever reads a flag decides how it is applied.
 */
public enum WorldFlag {
	
	/**
	 * This will disable block physics
	 */
	DISABLE_BLOCKPHYSICS,
	/**
	 * This will disable blockfade
	 */
	DISABLE_BLOCKFADE,
	/**
	 * This will disable leave decay
	 */
	DISABLE_LEAVEDECAY,
	/**
	 * This will disable placing blocks
	 */
	DISABLE_BLOCKPLACE,
	/**
	 * This will disable breaking blocks
	 */
	DISABLE_BLOCKBREAK,
	/**
	 * This will disable liquid flow
	 */
	DISABLE_LIQUIDFLOW,
	/**
	 * This will prevent mob spawn
	 */
	DISABLE_MOBSPAWN,
	/**
	 * This will disable damage dealt by players
	 */
	DISABLE_DAMAGE_BY_PLAYER,
	/**
	 * This will disable damage dealt to entity
	 */
	DISABLE_DAMAGE_TO_ENTITY,
	/**
	 * This will disable damage dealt by entity
	 */
	DISABLE_DAMAGE_BY_ENTITY, 
	/**
	 * This will disable damage dealt by fall
	 */
	DISABLE_DAMAGE_BY_FALL,
	/**
	 * This will disable damage dealt by blocks
	 */
	DISABLE_DAMAGE_BY_BLOCK,
	/**
	 * This will disable damage dealt by drowning
	 */
	DISABLE_DAMAGE_BY_DROWNING,
	/**
	 * This will disable damage dealt by fire
	 */
	DISABLE_DAMAGE_BY_FIRE,
	/**
	 * This will disable hunger
	 */
	DISABLE_HUNGER;

}
