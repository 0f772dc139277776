/*
 * Static script handlers that each take a ScriptState and rewrite its int stack and string stack
 * in place. Most pop a component id, look the component up through
 * DefinitionRegistry.registry.getComponent, and push one of its fields, or a check result against
 * Constants2.activeContext as 1 or 0. Operand positions are relative to the decoded pointer: the
 * top is at pointer minus 1 and the value below it at minus 2. The handlers at the end pass popped
 * values to other subsystems instead: friend removal, widget actions, frame operations and a
 * preference option. Many handlers are copies that differ only in the constants they pass, and the
 * ones with try blocks rethrow any RuntimeException through SegmentState.wrapException with a
 * label.
 */
package unnamed;

// Stack pointers and int fields are stored scrambled and decoded by multiplying with fixed constants.
public final class StackOps {
    public static int sharedCounter;

    /**
     * Replaces the component id on top of the int stack with that component's sizeX, decoded by
     * its multiplier, so the stack depth stays the same; pushCategory2 and pushCategory3 do the
     * same with other lookup constants.
     */
    static void pushCategory(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) -1916).sizeX * 352475587;
    }

    /**
     * Takes the component id from the slot below the top and a second operand from the top, asks
     * meetsStatRangeRequirement with the active context, and writes 1 or 0 over the id;
     * pushStatCheck2 is a copy.
     */
    static void pushStatCheck(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 2], (short) -12052)
                .meetsStatRangeRequirement(Constants2.activeContext, state.intStack[state.intStackSize * 2086400589 - 1], -1223241016) ? 1 : 0;
        // The pointer is lowered only after the write, because both indices above are computed
        // from the current pointer; the result then sits in the id's old slot and the top operand
        // is dropped.
        state.intStackSize -= 1649055365;
    }

    /**
     * The interactable flag replaces the id in place, as 1 when true and 0 when false.
     */
    static void pushEnabled(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) -7150).interactable ? 1 : 0;
    }

    /**
     * The pair index on top must be within statPairs, or the array access throws. Element [1] of the
     * selected pair replaces the component id.
     */
    static void pushPairSecond(ScriptState state) {
        // For example, with id 12 below index 2, the component 12 is fetched and statPairs[2][1]
        // is written where 12 was.
        state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 2], (short) 14375).statPairs[state.intStack[2086400589 * state.intStackSize
                - 1]][1];
        state.intStackSize -= 1649055365;
    }

    /**
     * Pops the component id and pushes its name onto the string stack. Java computes the target
     * slot before the right side, so the string pointer has already grown when getComponent runs;
     * if the lookup throws, that slot stays unwritten but counted.
     */
    static void pushName(ScriptState state) {
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589],
                (short) -16339).name;
    }

    /**
     * Same pop-and-push as pushName, but the pushed string is altName; pushShortName2 is a copy.
     */
    static void pushShortName(ScriptState state) {
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) -5205).altName;
    }

    /**
     * Replaces the id with 1 when hasAnyMinRequirement holds for the active context, otherwise 0;
     * pushStarted2 to pushStarted4 repeat this with other trailing arguments.
     */
    static void pushStarted(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) 13233).hasAnyMinRequirement(Constants2.activeContext, (byte) 78) ? 1
                : 0;
    }

    /**
     * Same result as pushCategory; only the lookup constant differs.
     */
    static void pushCategory2(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) -20520).sizeX * 352475587;
    }

    /**
     * Replaces the id with the component's decoded sizeY; pushDifficulty2 and pushDifficulty3
     * differ only in the lookup constant.
     */
    static void pushDifficulty(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) -20019).sizeY * -467316503;
    }

    /**
     * Checks meetsItemRequirement with the top operand against the active context and leaves 1 or
     * 0 where the id was; pushRequirementCheck2 to pushRequirementCheck6 differ only in their
     * constants.
     */
    static void pushRequirementCheck(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) -15141)
                .meetsItemRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1], 207617672) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushDifficulty2(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) 19778).sizeY * -467316503;
    }

    static void pushDifficulty3(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) -4492).sizeY * -467316503;
    }

    /**
     * Reads the id from the slot below the top and an index from the top, then pushes
     * stringValues[index] onto the string stack. An index outside the array throws after the
     * string pointer has already advanced.
     */
    static void pushTextEntry(ScriptState state) {
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 2], (short) -2024).stringValues[state.intStack[2086400589
                * state.intStackSize - 1]];
        state.intStackSize -= -996856566;
    }

    /**
     * Replaces the id with the component's decoded tier; pushSortOrder2 and pushSortOrder3 are
     * copies.
     */
    static void pushSortOrder(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) -7320).tier * 1202734831;
    }

    static void pushSortOrder2(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) -3962).tier * 1202734831;
    }

    static void pushSortOrder3(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) 6389).tier * 1202734831;
    }

    static void pushStatCount(ScriptState state) {
        // Lowering the pointer to read the id and raising it again on the next line puts the count
        // in the same slot the id came from, so the depth does not change.
        ComponentDef comp = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) -26355);
        // A null statIds pushes 0, so a script cannot tell a missing array from an empty one.
        state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = comp.statIds == null ? 0 : comp.statIds.length;
    }

    static void pushRequiredId(ScriptState state) {
        // Returns itemIds[index] for the id below the top; a null itemIds or an index outside it
        // throws, and the catch-free method lets that propagate to the caller.
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 25500).itemIds[state.intStack[state.intStackSize * 2086400589
                - 1]];
        state.intStackSize -= 1649055365;
    }

    static void pushPoints(ScriptState state) {
        // Replaces the id with the component's decoded rankScale; pushPoints2 and pushPoints3 are
        // copies.
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) 31124).rankScale * 190595113;
    }

    static void pushRequirementCheck2(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 27536)
                .meetsItemRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1], -184943047) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushRequirementCheck3(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) -8315)
                .meetsItemRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1], 887310210) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushRequirementCheck4(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 13)
                .meetsItemRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1], 2013271045) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    StackOps() throws Throwable {
        try {
            // Construction always fails: an Error is not a RuntimeException, so the catch below
            // never runs and the class is usable only through its static methods.
            throw new Error();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("wo.<init>(").append(')').toString());
        }
    }

    static void pushRequirementCheck5(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 28179)
                .meetsItemRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1], 1707404712) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushRequirementCheck6(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) -1435)
                .meetsItemRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1], 261515624) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushPoints2(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) -4690).rankScale * 190595113;
    }

    static void pushPoints3(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) -7917).rankScale * 190595113;
    }

    static void pushLabel(ScriptState state) {
        // Pushes variantNames[index] onto the string stack with the same operand layout and
        // pointer effect as pushTextEntry; pushLabel2 and pushLabel3 are copies.
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 21515).variantNames[state.intStack[state.intStackSize
                * 2086400589 - 1]];
        state.intStackSize -= -996856566;
    }

    static void pushPairFirst(ScriptState state) {
        // The counterpart of pushPairSecond, taking element [0] of the selected pair;
        // pushPairFirst2 is a copy.
        state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) -12076).statPairs[state.intStack[state.intStackSize
                * 2086400589 - 1]][0];
        state.intStackSize -= 1649055365;
    }

    static void pushPairFirst2(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) -26345).statPairs[state.intStack[state.intStackSize
                * 2086400589 - 1]][0];
        state.intStackSize -= 1649055365;
    }

    static void pushName2(ScriptState state) {
        // Copy of pushName with another lookup constant, as is pushName3.
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) -8396).name;
    }

    static void pushName3(ScriptState state) {
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) 31067).name;
    }

    static void pushVarbitCheck(ScriptState state) {
        // Passes the top operand to checkVarpRange with the active context and writes 1 or 0 over
        // the id; pushVarbitCheck2 to pushVarbitCheck4 differ only in constants.
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 16839)
                .checkVarpRange(Constants2.activeContext, state.intStack[state.intStackSize * 2086400589 - 1], (byte) -33) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushVarbitCheck2(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 9631)
                .checkVarpRange(Constants2.activeContext, state.intStack[state.intStackSize * 2086400589 - 1], (byte) -90) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushCompleted(ScriptState state) {
        // Writes 1 when hasAnyMaxRequirement holds for the active context, else 0; pushCompleted2
        // to pushCompleted4 are copies.
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) 14943).hasAnyMaxRequirement(Constants2.activeContext, (byte) -66) ? 1
                : 0;
    }

    static void pushStarted2(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) -12039).hasAnyMinRequirement(Constants2.activeContext, (byte) -45) ? 1
                : 0;
    }

    static void pushStatCount2(ScriptState state) {
        // Same pop-then-restore pattern as pushStatCount, with another lookup constant.
        ComponentDef comp = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) -21940);
        state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = comp.statIds == null ? 0 : comp.statIds.length;
    }

    static void pushStatCount3(ScriptState state) {
        ComponentDef comp = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) 17488);
        state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = comp.statIds == null ? 0 : comp.statIds.length;
    }

    static void pushLabel2(ScriptState state) {
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 3967).variantNames[state.intStack[state.intStackSize
                * 2086400589 - 1]];
        state.intStackSize -= -996856566;
    }

    static void pushLabel3(ScriptState state) {
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 8164).variantNames[state.intStack[state.intStackSize
                * 2086400589 - 1]];
        state.intStackSize -= -996856566;
    }

    static void pushAvailable(ScriptState state) {
        // meetsAllRequirements takes no stack operand, so only the id is read and replaced;
        // pushAvailable2 and pushAvailable3 are copies.
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) 2823).meetsAllRequirements(Constants2.activeContext, (byte) 0) ? 1 : 0;
    }

    static void pushPairCheck(ScriptState state) {
        // Unlike the other two-operand checks, meetsPairRequirement gets no trailing int argument;
        // the 1 or 0 replaces the id and the top operand is dropped.
        state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 2], (short) -2034)
                .meetsPairRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1]) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushPairCheck2(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 2], (short) 22648)
                .meetsPairRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1]) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushVarbitCount(ScriptState state) {
        // Counts varbitIds with 0 for a null array, writing into the id's slot; pushVarbitCount2
        // to pushVarbitCount4 are copies.
        ComponentDef comp = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) 5123);
        state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null == comp.varbitIds ? 0 : comp.varbitIds.length;
    }

    static void pushVarbitCount2(ScriptState state) {
        ComponentDef comp = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) 10383);
        state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null == comp.varbitIds ? 0 : comp.varbitIds.length;
    }

    static void pushVarbitCount3(ScriptState state) {
        ComponentDef comp = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) -5704);
        state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null == comp.varbitIds ? 0 : comp.varbitIds.length;
    }

    static void pushVarbitCount4(ScriptState state) {
        ComponentDef comp = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) 10559);
        state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null == comp.varbitIds ? 0 : comp.varbitIds.length;
    }

    static void pushCategory3(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) -3602).sizeX * 352475587;
    }

    static void pushTextEntry2(ScriptState state) {
        // Copy of pushTextEntry with another lookup constant, as is pushTextEntry3.
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 2], (short) -2347).stringValues[state.intStack[2086400589
                * state.intStackSize - 1]];
        state.intStackSize -= -996856566;
    }

    /**
     * A null itemIds array pushes 0 rather than failing.
     */
    static void pushRequiredIdCount(ScriptState state) {
        // Counts the array that pushRequiredId indexes, so a script can keep its index from 0 to
        // count minus 1.
        ComponentDef comp = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) -12967);
        state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null == comp.itemIds ? 0 : comp.itemIds.length;
    }

    static void pushCompleted2(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) 8275).hasAnyMaxRequirement(Constants2.activeContext, (byte) -48) ? 1
                : 0;
    }

    static void pushStatCheck2(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 4330)
                .meetsStatRangeRequirement(Constants2.activeContext, state.intStack[2086400589 * state.intStackSize - 1], -1361653325) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushAvailable2(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) -8837).meetsAllRequirements(Constants2.activeContext, (byte) 0) ? 1 : 0;
    }

    static void pushAvailable3(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) -25807).meetsAllRequirements(Constants2.activeContext, (byte) 0) ? 1
                : 0;
    }

    static void pushVarbitCheck3(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 10139)
                .checkVarpRange(Constants2.activeContext, state.intStack[state.intStackSize * 2086400589 - 1], (byte) -123) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushTextEntry3(ScriptState state) {
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 2], (short) 7154).stringValues[state.intStack[2086400589
                * state.intStackSize - 1]];
        state.intStackSize -= -996856566;
    }

    static void pushShortName2(ScriptState state) {
        state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) 14070).altName;
    }

    static void pushRequiredId2(ScriptState state) {
        // Copy of pushRequiredId; the same null and range rules apply.
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 13482).itemIds[state.intStack[state.intStackSize * 2086400589
                - 1]];
        state.intStackSize -= 1649055365;
    }

    static void pushStarted3(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) -19978).hasAnyMinRequirement(Constants2.activeContext, (byte) -70) ? 1
                : 0;
    }

    static void pushVarbitCheck4(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 2] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 2], (short) 238)
                .checkVarpRange(Constants2.activeContext, state.intStack[state.intStackSize * 2086400589 - 1], (byte) -88) ? 1 : 0;
        state.intStackSize -= 1649055365;
    }

    static void pushStarted4(ScriptState state) {
        state.intStack[2086400589 * state.intStackSize - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) 11792).hasAnyMinRequirement(Constants2.activeContext, (byte) -21) ? 1
                : 0;
    }

    static void pushCompleted3(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) 17422).hasAnyMaxRequirement(Constants2.activeContext, (byte) -19) ? 1
                : 0;
    }

    static void pushCompleted4(ScriptState state) {
        state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) 5060).hasAnyMaxRequirement(Constants2.activeContext, (byte) 33) ? 1 : 0;
    }

    static void pushParam(ScriptState state) {
        // Lowering by the two-operand step leaves the slot value at the pointer and the param id
        // just above it.
        state.intStackSize -= -996856566;
        int slot = state.intStack[state.intStackSize * 2086400589];
        int id = state.intStack[1 + 2086400589 * state.intStackSize];
        // The entry loaded for the id decides the result type: when isSpecialChecked is true a
        // string goes onto the string stack, otherwise an int goes onto the int stack, so the
        // calling script must read the matching stack.
        TypeEntry typeEntry = ModelLoader2.sharedFactory.loadModel(id, -2105427104);
        if (typeEntry.isSpecialChecked(1419162601)) {
            String label = typeEntry.label;
            // A slot of -1 skips the component lookup entirely and pushes the entry's own label.
            if (slot == -1) {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = label;
            } else {
                // The component's getStringParam receives the param id and the entry's label.
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(slot, (short) 14047).getStringParam(id, label, 1661280348);
            }
        } else {
            int level = 2105777711 * typeEntry.level;
            if (slot == -1) {
                // With slot -1 the entry's decoded level is pushed directly; any other slot asks
                // that component through getIntParamChecked with the id and level.
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = level;
            } else {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(slot, (short) -12334).getIntParamChecked(id, level, 818372642);
            }
        }
    }

    static void pushParam2(ScriptState state) {
        // Copy of pushParam with other constants; operands and branches match.
        state.intStackSize -= -996856566;
        int slot = state.intStack[state.intStackSize * 2086400589];
        int id = state.intStack[1 + 2086400589 * state.intStackSize];
        TypeEntry typeEntry = ModelLoader2.sharedFactory.loadModel(id, -2076171511);
        if (typeEntry.isSpecialChecked(1340618162)) {
            String label = typeEntry.label;
            if (slot == -1) {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = label;
            } else {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = DefinitionRegistry.registry.getComponent(slot, (short) -4079).getStringParam(id, label, 1923095556);
            }
        } else {
            int level = 2105777711 * typeEntry.level;
            if (slot == -1) {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = level;
            } else {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(slot, (short) 14738).getIntParamChecked(id, level, 818372642);
            }
        }
    }

    static final void pushActorIndex(ScriptState state, byte flag) {
        try {
            // Pops an id and resolves it through AbstractEngine.resolve; if that gives null,
            // reading morphStepC throws a NullPointerException that the catch wraps.
            NpcDefinition actor = AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -1460171167);
            // Raising the pointer again puts the decoded morphStepC in the slot the id came from.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1288931583 * actor.morphStepC;
            return;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("wo.ri(").append(')').toString());
        }
    }

    static final void removeFriend(ScriptState state, byte flag) {
        try {
            // Pops the top string and hands it to ValueKind.removeFriend; a non-String entry fails
            // the cast with a ClassCastException, which the catch wraps.
            ValueKind.removeFriend((String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345], 1625366788);
            return;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("wo.xy(").append(')').toString());
        }
    }

    static final void subtract(ScriptState state, byte flag) {
        try {
            // Both operands are read at and just above the lowered pointer; the lower one is a and
            // the top one is b.
            state.intStackSize -= -996856566;
            int a = state.intStack[state.intStackSize * 2086400589];
            int b = state.intStack[state.intStackSize * 2086400589 + 1];
            // For example, a stack ending 10, 3 becomes 7; int overflow wraps, so
            // Integer.MIN_VALUE minus 1 gives Integer.MAX_VALUE.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = a - b;
            return;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("wo.abe(").append(')').toString());
        }
    }

    static final void sendWidgetAction(ScriptState state, int value) {
        try {
            // This step leaves three operands at the pointer and the two slots above it.
            state.intStackSize -= 652198799;
            // The first two operands are packed as first << 16 | second, so 3 and 7 give 196615; a
            // second value that is negative or 65536 or more spills bits into the first. The third
            // operand is passed separately.
            ListNode.sendWidgetAction(5, state.intStack[state.intStackSize * 2086400589] << 16 | state.intStack[1 + 2086400589 * state.intStackSize], state.intStack[2 + 2086400589 * state.intStackSize],
                    "", 1649055365);
            return;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("wo.arm(").append(')').toString());
        }
    }

    static final void applyFrameOp(ScriptState state, int value) {
        try {
            // useSecondary selects secondaryFrame, otherwise primaryFrame; no operand is popped
            // here, and the whole state goes to applyOp along with the frame's location and
            // region.
            WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            PacketDispatch.applyOp(frame.location, frame.region, state, 2051017540);
            return;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("wo.jc(").append(')').toString());
        }
    }

    static final void setFlagFromStack(ScriptState state, byte flag) {
        try {
            // Only a popped value of exactly 1 stores 1; any other value, such as 2 or -1, stores
            // 0.
            CachePersistence.preferences.setOption(CachePersistence.preferences.quests, state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1 ? 1 : 0, -951176012);
            // The refresh runs after the flag is set and before the preferences are marked unsent.
            ClientSync.saveWorldData();
            client.refreshPending = false;
            return;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("wo.anv(").append(')').toString());
        }
    }
}
