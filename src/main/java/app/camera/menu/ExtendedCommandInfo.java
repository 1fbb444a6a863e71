/*
 * Adds immutable menu metadata to a CommandInfo: a variant, a group and index, extra values,
 * enabled and hidden flags, a count and a priority. Each of the four constructors assigns all nine
 * final fields. Any field that a constructor does not take as a parameter is set to 0 or false, so
 * no metadata is ever left unset.
 */
package app.camera.menu;

/** Extended information about a command: variant, group, index, extra values, enabled and hidden flags,
 * item count and priority.
 **/
public final class ExtendedCommandInfo extends CommandInfo {

	public final int variant;
	public final int group;
	public final int index;
	public final int extra;
	public final int extraIndex;
	public final boolean enabled;
	public final boolean hidden;
	public final int count;
	public final int priority;

	/**
	 * This is the only form that sets extra, extraIndex and enabled. hidden is forced to false and
	 * priority to 0, and menuPresets becomes count.
	 */
	public ExtendedCommandInfo(int stringId, int primaryId, int variant, int secondaryId, int group, int index, int extra,
			int extraIndex, boolean enabled, int menuPresets) {
		super(stringId, primaryId, secondaryId);

		this.variant = variant;
		this.group = group;
		this.index = index;
		this.extra = extra;
		this.extraIndex = extraIndex;
		this.enabled = enabled;
		this.hidden = false;
		this.count = menuPresets;
		this.priority = 0;
	}

	// secondaryId is accepted but not used
	public ExtendedCommandInfo(int stringId, int priority, boolean hidden, int primaryId, int menuPresets, int secondaryId) {
		super(stringId, primaryId, 0);

		this.priority = priority;
		this.variant = 0;
		this.group = 0;
		this.index = 0;
		this.extra = 0;
		this.extraIndex = 0;
		this.enabled = false;
		this.hidden = hidden;
		this.count = menuPresets;
	}

	/**
	 * Here secondaryId is fixed at 0 and enabled at false.
	 */
	public ExtendedCommandInfo(int stringId, int primaryId, int variant, int group, int index, boolean hidden, int menuPresets) {
		super(stringId, primaryId, 0);

		this.variant = variant;
		this.group = group;
		this.index = index;
		this.extra = 0;
		this.extraIndex = 0;
		this.enabled = false;
		this.hidden = hidden;
		this.count = menuPresets;
		this.priority = 0;
	}

	public ExtendedCommandInfo(int stringId, int primaryId, int secondaryId, int count, boolean hidden) {
		super(stringId, primaryId, secondaryId);

		this.variant = 0;
		this.group = 0;
		this.index = 0;
		this.extra = 0;
		this.extraIndex = 0;
		this.enabled = false;
		this.hidden = hidden;
		this.count = count;
		this.priority = 0;
	}
}
