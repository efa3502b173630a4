/*
 * Registers this addon's extra-skill definitions into ExtraSkillRegistry once per class load,
 * using a volatile flag checked before and after taking the class lock. Each register call appends
 * to the list kept under its (tech, slot) key, so the guard is what keeps repeated ensure calls
 * from adding duplicate definitions. Definitions added with registerHidden are left out of the
 * config GUI listing and the eligible-entries map, but find, findByPhysical and buildVisibleRing
 * still return them. Where several definitions share a key, the registry picks the highest-cost
 * one whose condition passes.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

/**
 * One-stop idempotent bootstrap for ALL extra-skill registrations.
 */
public final class ExtraSkillsBootstrap {
    /**
     * Volatile, so a thread that reads true on the unlocked fast path also sees every registration
     * made before the flag was written.
     */
    private static volatile boolean DONE = false;

    public static void ensure() {
        // Fast path: after the first complete run, callers return here without taking the lock.
        if (DONE) return;
        synchronized (ExtraSkillsBootstrap.class) {
            // Second check inside the lock: a thread that waited while another finished the
            // registrations returns here instead of registering everything again.
            if (DONE) return;

            // Registered visibly, so this definition for tech 2, slot 4 also appears in the config
            // GUI map for tech 2.
            ExtraSkillRegistry.register(
                    ExtraSkillDef.builder()
                            .tech(2).slot(4)
                            .key("jujutsu.technique.attack6")
                            .cost(0)
                            .passive(false)
                            .physical(true)         // <-- PHYSICAL action
                            .when(Conditions.hasEffect("minecraft:strength"))
                            .build()
            );

            // Supress
            ExtraSkillRegistry.register(
                    ExtraSkillDef.builder()
                            .tech(1).slot(10)
                            .key("jujutsu.technique.supress")
                            .cost(0)
                            .passive(true)
                            .physical(true)
                            .when(
                                    Conditions.all(
                                            Conditions.varEq("PlayerCurseTechnique", 21),
                                            Conditions.hasEffect("jujutsucraft:sukuna_effect")
                                    )
                            )
                            .build()
            );


            // Hide in shikigami
            ExtraSkillRegistry.register(
                    ExtraSkillDef.builder()
                            .tech(6).slot(19)
                            .key("jujutsu.technique.hide_in_shikigami")
                            .cost(0)
                            .passive(true)
                            .physical(false)
                            .when(
                                    Conditions.hasAnyAdv("jujutsu_craft_addon_revamped:shadow_movement")
                            )
                            .build()
            );


            // ===== TenShadows additional gating skills (GUI hidden) =====
            // Requirements:
            //  - dogs:  slot 7, cost 200  -> requires NOT(TenShadowsTechnique1/2 == -2)
            //  - agito: slot 17, cost 500 -> requires NOT(TenShadowsTechnique4/5/9/11 == -2)
            ExtraSkillRegistry.registerHidden(
            ExtraSkillDef.builder()
                .tech(6).slot(7)
                .key("jujutsu.technique.totality_dogs_get")
                .cost(200)
                .passive(true)
                .physical(false)
                .when(
                    Conditions.all(
                        Conditions.hasAnyAdv("jujutsu_craft_addon_revamped:totality_control"),
                        Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique1", -2)),
                        Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique2", -2))
                    )
                )
                .build()
            );

            // Only the agito definition sits at key (6, 17) in this method, so its cost of 500
            // competes only with definitions registered elsewhere for that key. The dogs
            // definition is at slot 7 with cost 200, so the two never compete.
            ExtraSkillRegistry.registerHidden(
                    ExtraSkillDef.builder()
                            .tech(6).slot(17)
                            .key("jujutsu.technique.totality_agito")
                            .cost(500)
                            .passive(true)
                            .physical(false)
                            .when(
                                    Conditions.all(
                                            Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique4", -2)),
                                            Conditions.hasAdv("jujutsu_craft_addon_revamped:totality_control")))
                            .when(
                                    Conditions.all(
                                            Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique5", -2)),
                                            Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique9", -2)),
                                            Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique11", -2))
                                    )
                            )
                            .build()
            );

            // Registered visibly with no when clause, at tech 21, slot 4.
            ExtraSkillRegistry.register(
                    ExtraSkillDef.builder()
                            .tech(21).slot(4)
                            .key("jujutsu.technique.attack7")
                            .cost(0)
                            .passive(false)
                            .physical(true)         // <-- PHYSICAL action
                            .build()
            );

            // Infinity flight: while sneaking, in creative or with the advancement.
            ExtraSkillRegistry.registerHidden(
                    ExtraSkillDef.builder()
                            .tech(2).slot(5)
                            .key("jujutsu.technique.infinity_flight")
                            .cost(0)
                            .passive(true)
                            .physical(false)
                            .when(Conditions.sneaking())
                            .when(Conditions.any(
                                    Conditions.creative(),
                                    Conditions.hasAdv("jujutsu_craft_addon_revamped:infinity_flight_adv")
                            ))
                            .build()
            );


            // Jump slash and waffle dismantle share slot 5; the higher-cost eligible one wins.
            ExtraSkillRegistry.registerHidden(
                    ExtraSkillDef.builder()
                            .tech(1).slot(5)
                            .key("jujutsu.technique.jump_slash")
                            .cost(100)
                            .passive(false)
                            .physical(false)
                            .when(Conditions.all(
                                    Conditions.sneaking(),
                                    Conditions.nbtBoolEq("PRESS_Z", true),
                                    Conditions.nbtDoubleAtLeast("cnt6", 1),
                                    Conditions.not(Conditions.nbtDoubleAtLeast("cnt6", 5))
                            ))
                            .build()
            );

            // Shares key (1, 5) with jump slash, and the cnt6 checks keep the two apart. With cnt6
            // from 1 to 4 only jump slash can pass. With cnt6 of 5 or more only this definition
            // can pass. The cost rule settles the pick only when both are eligible, for example
            // when ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS is off: then no condition is tested,
            // and this cost-500 definition always beats jump slash at 100.
            ExtraSkillRegistry.registerHidden(
                    ExtraSkillDef.builder()
                            .tech(1).slot(5)
                            .key("jujutsu.technique.waffle_dismantle")
                            .cost(500)
                            .passive(false)
                            .physical(false)
                            .when(Conditions.all(
                                    Conditions.sneaking(),
                                    Conditions.nbtBoolEq("PRESS_Z", true),
                                    Conditions.nbtDoubleAtLeast("cnt6", 5)
                            ))
                            .build()
            );

            // Written only after the last registration, so a thread waiting on the lock re-checks
            // and sees the whole set already in place.
            DONE = true;
        }
    }

    /**
     * Private, so the class is used only through the static ensure.
     */
    private ExtraSkillsBootstrap() {}
}
