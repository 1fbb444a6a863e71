/*
 * Holds one menu command's display state and resolves its title, summary and description from the
 * menu resource table keyed by command id. The constructor copies the table entry's primary id,
 * priority and enabled flag into the item once. Title, summary and description look the entry up
 * again on each call. When the command has a setting key, getTitle resolves its entry through the
 * current imageLevel, so changing imageLevel changes which entry is read. Equality and hashing use
 * only commandId, so two items for the same command collide in sets and maps whatever their other
 * state.
 */
package app.camera.data;

import android.content.Context;
import android.content.res.Resources;

import app.camera.commandmap.CommandIdMap;
import app.camera.menu.CameraMenuResources;
import app.camera.menu.ExtendedCommandInfo;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;

/**
 * Shared model type for Camera module.
 */
public final class CommandItem implements Cloneable {
    /**
     * Primary resource id copied from the menu table at construction; getDisplayValue falls back
     * to it.
     */
    public int baseValue;
    /**
     * Snapshot of the menu entry's enabled flag taken at construction; later changes to the entry
     * do not reach it.
     */
    public final boolean hasLabel;
    public boolean enabled;
    public final CommandId commandId;
    /**
     * Combined with settingKey to pick the resolved command id, so updating it changes what
     * getTitle and getResolvedCommandId return when no cached title is set.
     */
    public int imageLevel;
    /**
     * When true, getSummary appends the switch-on string right after the label.
     */
    public boolean suffixed;
    /**
     * Null when the command maps to no setting; getTitle then looks up the command's own entry
     * instead of a resolved one.
     */
    public final CameraSettings.Key settingKey;
    /**
     * Only INDICATOR changes getDisplayValue; every other group, and null, leads to baseValue.
     */
    public MenuGroup group;
    /**
     * Priority copied from the menu table; zero makes getDisplayValue ignore it even for indicator
     * items.
     */
    public final int indicatorValue;
    /**
     * Null until a caller sets it; getDescription returns it in place of the table's label when
     * non-null.
     */
    public String cachedDescription;
    /**
     * When non-null, getTitle returns it with no table lookup; getTitle never stores its own
     * result here.
     */
    public String cachedTitle;
    public boolean visible;
    /** Its icon follows the list's orientation, so a rotated list rebinds it instead of animating. */
    public boolean orientationDependent;

    /**
     * Starts visible, with no cached strings, and reads the primary id, priority and enabled flag
     * from the menu entry for commandId.
     */
    public CommandItem(CommandId commandId, int imageLevel, boolean enabled, boolean suffixed) {
        this.commandId = commandId;
        this.baseValue = (CameraMenuResources.getMenuItem(commandId)).primaryId;
        this.cachedDescription = null;
        this.indicatorValue = (CameraMenuResources.getMenuItem(commandId)).priority;
        this.settingKey = CommandIdMap.getSettingKey(commandId);
        this.imageLevel = imageLevel;
        this.enabled = enabled;
        this.visible = true;
        this.suffixed = suffixed;
        this.cachedTitle = null;
        this.hasLabel = CameraMenuResources.getMenuItem(commandId).enabled;
    }

    @Override
    public final CommandItem clone() {
        // super.clone gives a shallow copy, so the clone shares commandId, settingKey, group and
        // the cached strings, while its primitive fields can then change independently of the
        // original.
        try {
            return (CommandItem) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    public final CommandId getCommandId() {
        return this.commandId;
    }

    /**
     * A dedicated summary string wins outright. Otherwise the result is the label, then an
     * optional switch-on suffix, then an optional variant, each joined by a comma and space. For
     * example, a suffixed item with a plain variant gives "label, on, variant".
     */
    public final String getSummary(Context context) {
        CommandId commandId = this.commandId;
        ExtendedCommandInfo menuItem = CameraMenuResources.getMenuItem(commandId);
        int summaryId = menuItem.secondaryId;
        if (summaryId > 0) {
            return context.getString(summaryId);
        }
        StringBuilder sb = new StringBuilder();
        int stringId = menuItem.stringId;
        // With no positive label id nothing at all is appended, so neither the suffix nor the
        // variant appears and the result is an empty string.
        if (stringId > 0) {
            sb.append(context.getString(stringId));
            if (this.suffixed) {
                sb.append(", ");
                sb.append(context.getString(R.string.sesl_switchbar_on));
            }
            int variant = menuItem.variant;
            if (variant > 0) {
                int extraIndex = menuItem.extraIndex;
                // An extraIndex of zero means the variant string is used as is, with no argument.
                if (extraIndex == 0) {
                    sb.append(", ");
                    sb.append(context.getString(variant));
                } else {
                    // Picture size items use plural resources
                    switch (commandId) {
                        case BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_MENU:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_200MP:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_50MP:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_24MP:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_12MP:
                            sb.append(", ");
                            // getQuantityString chooses the plural form from extraIndex and also
                            // formats extraIndex in as the argument; in English, 1 picks the
                            // singular form and 12 the plural one.
                            sb.append(context.getResources().getQuantityString(variant, extraIndex, Integer.valueOf(extraIndex)));
                            break;
                        default:
                            sb.append(", ");
                            // Other commands format extraIndex into the variant as a plain
                            // argument, with no plural choice.
                            sb.append(context.getString(variant, Integer.valueOf(extraIndex)));
                            break;
                    }
                }
            }
        }
        return sb.toString();
    }

    public final int getDisplayValue() {
        // Indicator items show their priority when it is nonzero; every other case shows the base
        // id.
        if (this.group == MenuGroup.INDICATOR && this.indicatorValue != 0) {
            return this.indicatorValue;
        }
        return this.baseValue;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        if (CommandItem.class != cls) {
            return false;
        }
        // Only commandId is compared, which keeps equals consistent with hashCode; the exact class
        // check rejects any other type.
        return this.commandId.equals(((CommandItem) obj).commandId);
    }

    @Override
    public final int hashCode() {
        return this.commandId.hashCode();
    }

    public final int getImageLevel() {
        return this.imageLevel;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final CommandId getResolvedCommandId() {
        // Unlike getTitle, this calls the map even when settingKey is null.
        return CommandIdMap.getCommandId(this.imageLevel, this.settingKey);
    }

    public final String getTitle(Context context) {
        // Formats the variant the same way getSummary does, but the result is not cached. A found
        // entry with no positive variant yields null, and a missing entry throws
        // Resources.NotFoundException.
        String title = this.cachedTitle;
        if (title == null) {
            int imageLevel = this.imageLevel;
            // menuItems is read directly rather than through getMenuItem, so a missing entry
            // arrives here as null and leads to the exception below.
            ExtendedCommandInfo menuItem = (ExtendedCommandInfo) CameraMenuResources.menuItems.get(this.settingKey == null ? this.commandId : CommandIdMap.getCommandId(imageLevel, this.settingKey));
            if (menuItem != null) {
                int variant = menuItem.variant;
                if (variant > 0) {
                    int extraIndex = menuItem.extraIndex;
                    if (extraIndex == 0) {
                        return context.getString(variant);
                    }
                    // The plural choice is keyed on the item's own commandId, not on the resolved
                    // id used for the lookup.
                    switch (this.commandId) {
                        case BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_MENU:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_200MP:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_50MP:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_24MP:
                        case BACK_CAMERA_PRO_PICTURE_SIZE_12MP:
                            return context.getResources().getQuantityString(variant, extraIndex, Integer.valueOf(extraIndex));
                        default:
                            return context.getString(variant, Integer.valueOf(extraIndex));
                    }
                }
                return null;
            }
            // When a setting key was used, the message names the resolved id together with the key
            // and level, so the failing combination shows in the log.
            StringBuilder sb = new StringBuilder("Cannot find resource ID:");
            if (this.settingKey == null) {
                sb.append(" commandId=");
                sb.append(this.commandId);
            } else {
                sb.append(" commandId=");
                sb.append(CommandIdMap.getCommandId(imageLevel, this.settingKey));
                sb.append(",settingKey=");
                sb.append(this.settingKey);
                sb.append(",imageLevel=");
                sb.append(imageLevel);
            }
            throw new Resources.NotFoundException(sb.toString());
        }
        return title;
    }

    public final String getDescription(Context context) {
        String description = this.cachedDescription;
        if (description == null) {
            // The fallback uses the label of the command's own entry, not the resolved one, and it
            // is not stored in cachedDescription.
            return context.getString((CameraMenuResources.getMenuItem(this.commandId)).stringId);
        }
        return description;
    }

    public final boolean isSuffixed() {
        return this.suffixed;
    }

    public final boolean hasLabel() {
        return this.hasLabel;
    }
}
