/*
 * Builds the /strandedsoldiers tree for permission level 2 and above. status reports how many
 * encounters are active, and details of the one EncounterManager.nearest returns for the calling
 * player. next, surge and stop are built by onNearest, which looks up that same encounter, runs
 * the action against the player's world and reports back, or fails with a message when there is
 * none.
 */
package ic.strandedsoldiers.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import ic.strandedsoldiers.util.PortalSavedData;
import ic.strandedsoldiers.wave.EncounterManager;
import ic.strandedsoldiers.wave.PortalEncounter;

import java.util.function.BiConsumer;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** /strandedsoldiers status, next, surge and stop, on the encounter nearest the operator. */
public final class SoldiersCommand
{
    private SoldiersCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher)
    {
        dispatcher.register(class_2170.method_9247("strandedsoldiers")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("status").executes(context -> status(context.getSource())))
            .then(onNearest("next", (level, encounter) -> encounter.forceNextWave()))
            .then(onNearest("surge", (level, encounter) -> encounter.forceSurgeWave()))
            .then(onNearest("stop", (level, encounter) ->
                {
                    // Marked no-more-spawns, so the portal watcher does not start it again.
                    EncounterManager.end(level, encounter.portalCenter());
                    PortalSavedData.get(level).markNoMoreSpawns(encounter.portalCenter());
                })));
    }

    private static int status(class_2168 source) throws CommandSyntaxException
    {
        PortalEncounter encounter = EncounterManager.nearest(source.method_9207());
        // For a fresh encounter with 4 piglins and 1 zoglin, this reads "nearest at wave 0, 5
        // living, cooldown -1s, surge false".
        String nearest = encounter == null ? "none near you" : "nearest at wave " + encounter.waveNumber()
            + ", " + encounter.livingCount() + " living, cooldown " + encounter.cooldownSecondsRemaining()
            + "s, surge " + encounter.isSurge();
        source.method_9226(() -> class_2561.method_43470(
            "Active encounters: " + EncounterManager.activeCount() + "; " + nearest), false);
        return Command.SINGLE_SUCCESS;
    }

    /**
     * A missing encounter is caught here, returning 0 with an error to the caller, so no action
     * ever receives null.
     */
    private static LiteralArgumentBuilder<class_2168> onNearest(String name, BiConsumer<class_3218, PortalEncounter> action)
    {
        return class_2170.method_9247(name).executes(context ->
            {
                class_3222 player = context.getSource().method_9207();
                PortalEncounter encounter = EncounterManager.nearest(player);
                if (encounter == null)
                {
                    context.getSource().method_9213(class_2561.method_43470("No encounter in this world"));
                    return 0;
                }
                action.accept((class_3218) player.method_37908(), encounter);
                // Success passes true as the second argument, unlike status, which passes false.
                context.getSource().method_9226(() -> class_2561.method_43470("Done: " + name), true);
                return Command.SINGLE_SUCCESS;
            });
    }
}
