// Stand-in for Cloth Config's config screen: shows each entry with its value; Save stores them all, unless one is in error.
package me.shedaniel.clothconfig2.gui;

import java.util.Collection;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {

    private final class_437 parent;
    private final List<AbstractConfigListEntry<?>> entries;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, class_437 parent, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        // All categories' entries share one page here, whereas Cloth Config shows the categories
        // as tabs.
        this.entries = categories.stream().flatMap(c -> c.entries.stream()).toList();
        this.savingRunnable = savingRunnable;
    }

    /** The entry whose label has this translation key. */
    public AbstractConfigListEntry<?> getEntry(String key) {
        return entries.stream().filter(e -> key.equals(e.getFieldName().key)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entry " + key));
    }

    public void save() {
        for (AbstractConfigListEntry<?> entry : entries) {
            // Cloth Config disables its save button while an entry is in error; here saving is
            // tried, prints a line and leaves the screen open.
            if (!entry.isValid()) {
                System.out.println("cannot save: " + entry.getFieldName().getString() + " is out of range");
                return;
            }
        }
        entries.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int y = 40;
        for (AbstractConfigListEntry<?> entry : entries) {
            context.drawText(class_2561.method_43470(entry.getFieldName().getString() + ": " + entry.getShownValue()), 20, y, 0xFFFFFFFF);
            y += 24;
        }
    }
}
