/*
 * Holds a large set of shared IdConstant instances, each built once during class initialization
 * from a number multiplied into 32-bit form and a boolean flag. Eight of them are exposed again
 * under alias names, and constants() can return the whole set as one array. The class also carries
 * static helpers that never touch these constants: they reset global pools before reading a
 * stream, run stack-based script operations, load cached definitions, percent-decode text and
 * start a worker thread. Every method except constants() catches RuntimeException and rethrows
 * whatever SegmentState.wrapException returns for it, tagged with a short label, so callers see
 * that wrapped form instead of the original exception.
 */
package unnamed;

import java.util.LinkedList;

/**
 * Instances are compared by identity, because the class inherits Object's equals and hashCode. Two
 * constants built from the same number would still be unequal, and == gives the same answer as
 * equals. Both constructors are package-private, so only code in this package can create more
 * instances. Every instance declared here is created once, when the JVM first initializes the
 * class. Calling any static helper below for the first time also triggers that initialization, so
 * all the constants exist before the helper runs.
 */
public class IdConstant implements Identifiable {

	/**
	 * Static fields are initialized in the order they are written, so ID_390 is the first object
	 * created. An alias below that named a later constant by its simple name would be an illegal
	 * forward reference and would not compile. The first 37 declarations use the two-argument
	 * constructor, and 35 of them pass true. Every declaration after those uses the one-argument
	 * form, which always passes false.
	 */
	public static final IdConstant ID_390 = new IdConstant(390, true);

	public static final IdConstant ID_82 = new IdConstant(82, true);

	public static final IdConstant ID_1118 = new IdConstant(1118, true);

	public static final IdConstant ID_873 = new IdConstant(873, true);

	public static final IdConstant ID_1143 = new IdConstant(1143, true);

	public static final IdConstant ID_949 = new IdConstant(949, true);

	/**
	 * From here the fields drop the public modifier, so code outside the package can reach them
	 * only through constants(). The public constants are the six above, ID_407 and ID_361, and
	 * each of them also has an alias near the end of the list.
	 */
	static final IdConstant ID_1105 = new IdConstant(1105, true);

	static final IdConstant ID_657 = new IdConstant(657, true);

	static final IdConstant ID_877 = new IdConstant(877, true);

	static final IdConstant ID_1041 = new IdConstant(1041, true);

	static final IdConstant ID_94 = new IdConstant(94, true);

	static final IdConstant ID_376 = new IdConstant(376, true);

	static final IdConstant ID_152 = new IdConstant(152, true);

	static final IdConstant ID_501 = new IdConstant(501, true);

	static final IdConstant ID_101 = new IdConstant(101, true);

	static final IdConstant ID_448 = new IdConstant(448, true);

	static final IdConstant ID_160 = new IdConstant(160, true);

	static final IdConstant ID_1154 = new IdConstant(1154, true);

	/**
	 * ID_97 and the constant after it pass false explicitly, which stores the same flag the
	 * one-argument constructor would give. They are the only two early two-argument declarations
	 * with the flag off.
	 */
	static final IdConstant ID_97 = new IdConstant(97, false);

	static final IdConstant ID_516 = new IdConstant(516, false);

	static final IdConstant ID_937 = new IdConstant(937, true);

	static final IdConstant ID_767 = new IdConstant(767, true);

	static final IdConstant ID_502 = new IdConstant(502, true);

	static final IdConstant ID_14 = new IdConstant(14, true);

	static final IdConstant ID_854 = new IdConstant(854, true);

	/**
	 * ID_407 is public and flagged like the six at the top. The alias list reuses it as
	 * TILE_OBJECT_PARAM, so both names reach one object and comparing them with == is true.
	 */
	public static final IdConstant ID_407 = new IdConstant(407, true);

	static final IdConstant ID_942 = new IdConstant(942, true);

	static final IdConstant ID_216 = new IdConstant(216, true);

	static final IdConstant ID_240 = new IdConstant(240, true);

	static final IdConstant ID_485 = new IdConstant(485, true);

	static final IdConstant ID_969 = new IdConstant(969, true);

	static final IdConstant ID_213 = new IdConstant(213, true);

	static final IdConstant ID_738 = new IdConstant(738, true);

	static final IdConstant ID_58 = new IdConstant(58, true);

	static final IdConstant ID_1090 = new IdConstant(1090, true);

	static final IdConstant ID_75 = new IdConstant(75, true);

	/**
	 * ID_676 is the last declaration that can set the flag. Every constant after it has flag
	 * false, because the one-argument constructor hardcodes false.
	 */
	static final IdConstant ID_676 = new IdConstant(676, true);

	/**
	 * From ID_635 on, each constant uses the one-argument constructor. Declaring a constant here
	 * does not make it appear in constants(). That method returns only what its own array literal
	 * names, so a new constant must be added in both places to be visible through both routes.
	 */
	static final IdConstant ID_635 = new IdConstant(635);

	static final IdConstant ID_1146 = new IdConstant(1146);

	static final IdConstant ID_1145 = new IdConstant(1145);

	static final IdConstant ID_280 = new IdConstant(280);

	static final IdConstant ID_339 = new IdConstant(339);

	static final IdConstant ID_993 = new IdConstant(993);

	static final IdConstant ID_605 = new IdConstant(605);

	static final IdConstant ID_253 = new IdConstant(253);

	static final IdConstant ID_759 = new IdConstant(759);

	static final IdConstant ID_228 = new IdConstant(228);

	static final IdConstant ID_609 = new IdConstant(609);

	static final IdConstant ID_259 = new IdConstant(259);

	static final IdConstant ID_125 = new IdConstant(125);

	static final IdConstant ID_980 = new IdConstant(980);

	static final IdConstant ID_283 = new IdConstant(283);

	static final IdConstant ID_1100 = new IdConstant(1100);

	static final IdConstant ID_330 = new IdConstant(330);

	static final IdConstant ID_1036 = new IdConstant(1036);

	static final IdConstant ID_632 = new IdConstant(632);

	static final IdConstant ID_303 = new IdConstant(303);

	static final IdConstant ID_189 = new IdConstant(189);

	static final IdConstant ID_1011 = new IdConstant(1011);

	static final IdConstant ID_215 = new IdConstant(215);

	static final IdConstant ID_881 = new IdConstant(881);

	static final IdConstant ID_706 = new IdConstant(706);

	static final IdConstant ID_267 = new IdConstant(267);

	static final IdConstant ID_801 = new IdConstant(801);

	static final IdConstant ID_806 = new IdConstant(806);

	static final IdConstant ID_229 = new IdConstant(229);

	static final IdConstant ID_247 = new IdConstant(247);

	static final IdConstant ID_511 = new IdConstant(511);

	static final IdConstant ID_978 = new IdConstant(978);

	static final IdConstant ID_508 = new IdConstant(508);

	static final IdConstant ID_967 = new IdConstant(967);

	static final IdConstant ID_235 = new IdConstant(235);

	static final IdConstant ID_61 = new IdConstant(61);

	static final IdConstant ID_133 = new IdConstant(133);

	static final IdConstant ID_383 = new IdConstant(383);

	static final IdConstant ID_29 = new IdConstant(29);

	static final IdConstant ID_1156 = new IdConstant(1156);

	static final IdConstant ID_288 = new IdConstant(288);

	static final IdConstant ID_116 = new IdConstant(116);

	static final IdConstant ID_11 = new IdConstant(11);

	static final IdConstant ID_28 = new IdConstant(28);

	static final IdConstant ID_628 = new IdConstant(628);

	static final IdConstant ID_1092 = new IdConstant(1092);

	static final IdConstant ID_1119 = new IdConstant(1119);

	static final IdConstant ID_1000 = new IdConstant(1000);

	static final IdConstant ID_1148 = new IdConstant(1148);

	static final IdConstant ID_1010 = new IdConstant(1010);

	static final IdConstant ID_150 = new IdConstant(150);

	static final IdConstant ID_308 = new IdConstant(308);

	static final IdConstant ID_572 = new IdConstant(572);

	static final IdConstant ID_799 = new IdConstant(799);

	static final IdConstant ID_788 = new IdConstant(788);

	static final IdConstant ID_780 = new IdConstant(780);

	static final IdConstant ID_1081 = new IdConstant(1081);

	static final IdConstant ID_1137 = new IdConstant(1137);

	static final IdConstant ID_15 = new IdConstant(15);

	static final IdConstant ID_8 = new IdConstant(8);

	static final IdConstant ID_531 = new IdConstant(531);

	static final IdConstant ID_83 = new IdConstant(83);

	static final IdConstant ID_109 = new IdConstant(109);

	static final IdConstant ID_671 = new IdConstant(671);

	static final IdConstant ID_814 = new IdConstant(814);

	static final IdConstant ID_549 = new IdConstant(549);

	static final IdConstant ID_1116 = new IdConstant(1116);

	static final IdConstant ID_904 = new IdConstant(904);

	static final IdConstant ID_490 = new IdConstant(490);

	static final IdConstant ID_481 = new IdConstant(481);

	static final IdConstant ID_710 = new IdConstant(710);

	static final IdConstant ID_679 = new IdConstant(679);

	static final IdConstant ID_363 = new IdConstant(363);

	static final IdConstant ID_695 = new IdConstant(695);

	static final IdConstant ID_561 = new IdConstant(561);

	static final IdConstant ID_173 = new IdConstant(173);

	static final IdConstant ID_276 = new IdConstant(276);

	static final IdConstant ID_846 = new IdConstant(846);

	static final IdConstant ID_551 = new IdConstant(551);

	static final IdConstant ID_121 = new IdConstant(121);

	static final IdConstant ID_878 = new IdConstant(878);

	static final IdConstant ID_630 = new IdConstant(630);

	static final IdConstant ID_950 = new IdConstant(950);

	static final IdConstant ID_231 = new IdConstant(231);

	static final IdConstant ID_20 = new IdConstant(20);

	static final IdConstant ID_668 = new IdConstant(668);

	static final IdConstant ID_896 = new IdConstant(896);

	static final IdConstant ID_187 = new IdConstant(187);

	static final IdConstant ID_210 = new IdConstant(210);

	static final IdConstant ID_807 = new IdConstant(807);

	static final IdConstant ID_304 = new IdConstant(304);

	static final IdConstant ID_728 = new IdConstant(728);

	static final IdConstant ID_1082 = new IdConstant(1082);

	static final IdConstant ID_1018 = new IdConstant(1018);

	static final IdConstant ID_33 = new IdConstant(33);

	static final IdConstant ID_420 = new IdConstant(420);

	static final IdConstant ID_519 = new IdConstant(519);

	static final IdConstant ID_251 = new IdConstant(251);

	static final IdConstant ID_517 = new IdConstant(517);

	static final IdConstant ID_63 = new IdConstant(63);

	static final IdConstant ID_91 = new IdConstant(91);

	static final IdConstant ID_1029 = new IdConstant(1029);

	static final IdConstant ID_633 = new IdConstant(633);

	static final IdConstant ID_159 = new IdConstant(159);

	static final IdConstant ID_604 = new IdConstant(604);

	static final IdConstant ID_331 = new IdConstant(331);

	static final IdConstant ID_496 = new IdConstant(496);

	static final IdConstant ID_930 = new IdConstant(930);

	static final IdConstant ID_426 = new IdConstant(426);

	static final IdConstant ID_513 = new IdConstant(513);

	/**
	 * ID_10 shows the wraparound. 443876529 * 10 = 4438765290, which is outside the int range.
	 * Java keeps the low 32 bits, so the stored id becomes 4438765290 - 4294967296 = 143797994.
	 */
	static final IdConstant ID_10 = new IdConstant(10);

	static final IdConstant ID_1074 = new IdConstant(1074);

	static final IdConstant ID_347 = new IdConstant(347);

	static final IdConstant ID_301 = new IdConstant(301);

	static final IdConstant ID_421 = new IdConstant(421);

	static final IdConstant ID_828 = new IdConstant(828);

	static final IdConstant ID_243 = new IdConstant(243);

	static final IdConstant ID_203 = new IdConstant(203);

	static final IdConstant ID_541 = new IdConstant(541);

	static final IdConstant ID_400 = new IdConstant(400);

	static final IdConstant ID_475 = new IdConstant(475);

	static final IdConstant ID_819 = new IdConstant(819);

	static final IdConstant ID_351 = new IdConstant(351);

	static final IdConstant ID_529 = new IdConstant(529);

	static final IdConstant ID_295 = new IdConstant(295);

	static final IdConstant ID_143 = new IdConstant(143);

	static final IdConstant ID_450 = new IdConstant(450);

	static final IdConstant ID_1101 = new IdConstant(1101);

	static final IdConstant ID_442 = new IdConstant(442);

	static final IdConstant ID_776 = new IdConstant(776);

	static final IdConstant ID_105 = new IdConstant(105);

	static final IdConstant ID_50 = new IdConstant(50);

	static final IdConstant ID_784 = new IdConstant(784);

	static final IdConstant ID_1087 = new IdConstant(1087);

	static final IdConstant ID_483 = new IdConstant(483);

	static final IdConstant ID_151 = new IdConstant(151);

	static final IdConstant ID_130 = new IdConstant(130);

	static final IdConstant ID_355 = new IdConstant(355);

	static final IdConstant ID_966 = new IdConstant(966);

	static final IdConstant ID_927 = new IdConstant(927);

	static final IdConstant ID_38 = new IdConstant(38);

	static final IdConstant ID_454 = new IdConstant(454);

	static final IdConstant ID_797 = new IdConstant(797);

	static final IdConstant ID_279 = new IdConstant(279);

	static final IdConstant ID_612 = new IdConstant(612);

	static final IdConstant ID_734 = new IdConstant(734);

	static final IdConstant ID_708 = new IdConstant(708);

	static final IdConstant ID_691 = new IdConstant(691);

	static final IdConstant ID_1019 = new IdConstant(1019);

	static final IdConstant ID_188 = new IdConstant(188);

	/**
	 * 443876529 * 2 = 887753058 still fits below the int maximum of 2147483647, so ID_2 stores
	 * that exact product with no wraparound.
	 */
	static final IdConstant ID_2 = new IdConstant(2);

	static final IdConstant ID_237 = new IdConstant(237);

	static final IdConstant ID_332 = new IdConstant(332);

	static final IdConstant ID_614 = new IdConstant(614);

	static final IdConstant ID_315 = new IdConstant(315);

	static final IdConstant ID_975 = new IdConstant(975);

	static final IdConstant ID_316 = new IdConstant(316);

	static final IdConstant ID_381 = new IdConstant(381);

	static final IdConstant ID_860 = new IdConstant(860);

	static final IdConstant ID_265 = new IdConstant(265);

	static final IdConstant ID_680 = new IdConstant(680);

	static final IdConstant ID_537 = new IdConstant(537);

	static final IdConstant ID_553 = new IdConstant(553);

	static final IdConstant ID_140 = new IdConstant(140);

	static final IdConstant ID_669 = new IdConstant(669);

	static final IdConstant ID_543 = new IdConstant(543);

	static final IdConstant ID_644 = new IdConstant(644);

	static final IdConstant ID_751 = new IdConstant(751);

	static final IdConstant ID_41 = new IdConstant(41);

	static final IdConstant ID_809 = new IdConstant(809);

	static final IdConstant ID_707 = new IdConstant(707);

	static final IdConstant ID_923 = new IdConstant(923);

	static final IdConstant ID_393 = new IdConstant(393);

	static final IdConstant ID_1140 = new IdConstant(1140);

	static final IdConstant ID_250 = new IdConstant(250);

	static final IdConstant ID_1015 = new IdConstant(1015);

	static final IdConstant ID_1158 = new IdConstant(1158);

	static final IdConstant ID_999 = new IdConstant(999);

	static final IdConstant ID_98 = new IdConstant(98);

	static final IdConstant ID_249 = new IdConstant(249);

	static final IdConstant ID_1071 = new IdConstant(1071);

	static final IdConstant ID_845 = new IdConstant(845);

	static final IdConstant ID_1127 = new IdConstant(1127);

	static final IdConstant ID_998 = new IdConstant(998);

	static final IdConstant ID_307 = new IdConstant(307);

	static final IdConstant ID_962 = new IdConstant(962);

	static final IdConstant ID_180 = new IdConstant(180);

	static final IdConstant ID_793 = new IdConstant(793);

	static final IdConstant ID_540 = new IdConstant(540);

	static final IdConstant ID_798 = new IdConstant(798);

	static final IdConstant ID_220 = new IdConstant(220);

	static final IdConstant ID_452 = new IdConstant(452);

	static final IdConstant ID_345 = new IdConstant(345);

	static final IdConstant ID_1157 = new IdConstant(1157);

	static final IdConstant ID_637 = new IdConstant(637);

	static final IdConstant ID_260 = new IdConstant(260);

	static final IdConstant ID_1093 = new IdConstant(1093);

	static final IdConstant ID_926 = new IdConstant(926);

	static final IdConstant ID_586 = new IdConstant(586);

	static final IdConstant ID_610 = new IdConstant(610);

	static final IdConstant ID_36 = new IdConstant(36);

	static final IdConstant ID_925 = new IdConstant(925);

	static final IdConstant ID_938 = new IdConstant(938);

	static final IdConstant ID_114 = new IdConstant(114);

	static final IdConstant ID_1060 = new IdConstant(1060);

	static final IdConstant ID_457 = new IdConstant(457);

	static final IdConstant ID_1012 = new IdConstant(1012);

	static final IdConstant ID_1111 = new IdConstant(1111);

	static final IdConstant ID_168 = new IdConstant(168);

	static final IdConstant ID_992 = new IdConstant(992);

	static final IdConstant ID_895 = new IdConstant(895);

	static final IdConstant ID_37 = new IdConstant(37);

	static final IdConstant ID_13 = new IdConstant(13);

	static final IdConstant ID_835 = new IdConstant(835);

	static final IdConstant ID_354 = new IdConstant(354);

	static final IdConstant ID_673 = new IdConstant(673);

	static final IdConstant ID_552 = new IdConstant(552);

	static final IdConstant ID_685 = new IdConstant(685);

	static final IdConstant ID_44 = new IdConstant(44);

	static final IdConstant ID_598 = new IdConstant(598);

	static final IdConstant ID_589 = new IdConstant(589);

	static final IdConstant ID_48 = new IdConstant(48);

	static final IdConstant ID_270 = new IdConstant(270);

	static final IdConstant ID_401 = new IdConstant(401);

	static final IdConstant ID_31 = new IdConstant(31);

	static final IdConstant ID_886 = new IdConstant(886);

	static final IdConstant ID_915 = new IdConstant(915);

	static final IdConstant ID_1042 = new IdConstant(1042);

	static final IdConstant ID_911 = new IdConstant(911);

	static final IdConstant ID_1028 = new IdConstant(1028);

	static final IdConstant ID_486 = new IdConstant(486);

	static final IdConstant ID_914 = new IdConstant(914);

	static final IdConstant ID_761 = new IdConstant(761);

	static final IdConstant ID_53 = new IdConstant(53);

	static final IdConstant ID_557 = new IdConstant(557);

	static final IdConstant ID_1089 = new IdConstant(1089);

	static final IdConstant ID_569 = new IdConstant(569);

	static final IdConstant ID_102 = new IdConstant(102);

	static final IdConstant ID_520 = new IdConstant(520);

	static final IdConstant ID_1043 = new IdConstant(1043);

	static final IdConstant ID_928 = new IdConstant(928);

	static final IdConstant ID_439 = new IdConstant(439);

	static final IdConstant ID_1059 = new IdConstant(1059);

	static final IdConstant ID_903 = new IdConstant(903);

	static final IdConstant ID_352 = new IdConstant(352);

	static final IdConstant ID_473 = new IdConstant(473);

	static final IdConstant ID_1065 = new IdConstant(1065);

	static final IdConstant ID_968 = new IdConstant(968);

	static final IdConstant ID_387 = new IdConstant(387);

	static final IdConstant ID_559 = new IdConstant(559);

	static final IdConstant ID_554 = new IdConstant(554);

	static final IdConstant ID_12 = new IdConstant(12);

	static final IdConstant ID_1006 = new IdConstant(1006);

	static final IdConstant ID_736 = new IdConstant(736);

	static final IdConstant ID_334 = new IdConstant(334);

	static final IdConstant ID_1077 = new IdConstant(1077);

	static final IdConstant ID_603 = new IdConstant(603);

	/**
	 * ID_361 is the only public constant built with the one-argument constructor, so its flag is
	 * false, and END refers to it. Its stored id is 443876529 * 361 = 160239426969 reduced to 32
	 * bits, which is 160239426969 - 37 * 4294967296 = 1325637017.
	 */
	public static final IdConstant ID_361 = new IdConstant(361);

	static final IdConstant ID_238 = new IdConstant(238);

	static final IdConstant ID_451 = new IdConstant(451);

	static final IdConstant ID_775 = new IdConstant(775);

	static final IdConstant ID_764 = new IdConstant(764);

	static final IdConstant ID_185 = new IdConstant(185);

	static final IdConstant ID_320 = new IdConstant(320);

	static final IdConstant ID_236 = new IdConstant(236);

	static final IdConstant ID_1076 = new IdConstant(1076);

	static final IdConstant ID_701 = new IdConstant(701);

	static final IdConstant ID_1061 = new IdConstant(1061);

	static final IdConstant ID_227 = new IdConstant(227);

	static final IdConstant ID_1144 = new IdConstant(1144);

	static final IdConstant ID_122 = new IdConstant(122);

	static final IdConstant ID_670 = new IdConstant(670);

	static final IdConstant ID_645 = new IdConstant(645);

	static final IdConstant ID_749 = new IdConstant(749);

	static final IdConstant ID_763 = new IdConstant(763);

	static final IdConstant ID_653 = new IdConstant(653);

	static final IdConstant ID_1151 = new IdConstant(1151);

	static final IdConstant ID_1161 = new IdConstant(1161);

	static final IdConstant ID_771 = new IdConstant(771);

	static final IdConstant ID_1114 = new IdConstant(1114);

	static final IdConstant ID_871 = new IdConstant(871);

	static final IdConstant ID_879 = new IdConstant(879);

	static final IdConstant ID_385 = new IdConstant(385);

	static final IdConstant ID_981 = new IdConstant(981);

	static final IdConstant ID_462 = new IdConstant(462);

	static final IdConstant ID_575 = new IdConstant(575);

	static final IdConstant ID_212 = new IdConstant(212);

	static final IdConstant ID_76 = new IdConstant(76);

	static final IdConstant ID_226 = new IdConstant(226);

	static final IdConstant ID_470 = new IdConstant(470);

	static final IdConstant ID_67 = new IdConstant(67);

	static final IdConstant ID_785 = new IdConstant(785);

	static final IdConstant ID_35 = new IdConstant(35);

	static final IdConstant ID_425 = new IdConstant(425);

	static final IdConstant ID_1049 = new IdConstant(1049);

	static final IdConstant ID_694 = new IdConstant(694);

	static final IdConstant ID_570 = new IdConstant(570);

	static final IdConstant ID_313 = new IdConstant(313);

	static final IdConstant ID_1121 = new IdConstant(1121);

	static final IdConstant ID_57 = new IdConstant(57);

	static final IdConstant ID_1126 = new IdConstant(1126);

	static final IdConstant ID_696 = new IdConstant(696);

	static final IdConstant ID_863 = new IdConstant(863);

	static final IdConstant ID_681 = new IdConstant(681);

	static final IdConstant ID_1085 = new IdConstant(1085);

	static final IdConstant ID_261 = new IdConstant(261);

	static final IdConstant ID_787 = new IdConstant(787);

	static final IdConstant ID_556 = new IdConstant(556);

	static final IdConstant ID_1064 = new IdConstant(1064);

	static final IdConstant ID_474 = new IdConstant(474);

	static final IdConstant ID_646 = new IdConstant(646);

	static final IdConstant ID_629 = new IdConstant(629);

	static final IdConstant ID_518 = new IdConstant(518);

	static final IdConstant ID_135 = new IdConstant(135);

	static final IdConstant ID_865 = new IdConstant(865);

	static final IdConstant ID_875 = new IdConstant(875);

	static final IdConstant ID_77 = new IdConstant(77);

	static final IdConstant ID_1048 = new IdConstant(1048);

	static final IdConstant ID_367 = new IdConstant(367);

	static final IdConstant ID_225 = new IdConstant(225);

	static final IdConstant ID_472 = new IdConstant(472);

	static final IdConstant ID_902 = new IdConstant(902);

	static final IdConstant ID_774 = new IdConstant(774);

	static final IdConstant ID_397 = new IdConstant(397);

	static final IdConstant ID_965 = new IdConstant(965);

	static final IdConstant ID_298 = new IdConstant(298);

	static final IdConstant ID_582 = new IdConstant(582);

	static final IdConstant ID_830 = new IdConstant(830);

	static final IdConstant ID_1134 = new IdConstant(1134);

	static final IdConstant ID_269 = new IdConstant(269);

	static final IdConstant ID_861 = new IdConstant(861);

	static final IdConstant ID_132 = new IdConstant(132);

	static final IdConstant ID_832 = new IdConstant(832);

	static final IdConstant ID_844 = new IdConstant(844);

	static final IdConstant ID_479 = new IdConstant(479);

	static final IdConstant ID_1068 = new IdConstant(1068);

	static final IdConstant ID_996 = new IdConstant(996);

	static final IdConstant ID_656 = new IdConstant(656);

	static final IdConstant ID_889 = new IdConstant(889);

	static final IdConstant ID_17 = new IdConstant(17);

	static final IdConstant ID_338 = new IdConstant(338);

	static final IdConstant ID_867 = new IdConstant(867);

	static final IdConstant ID_317 = new IdConstant(317);

	static final IdConstant ID_1051 = new IdConstant(1051);

	static final IdConstant ID_683 = new IdConstant(683);

	static final IdConstant ID_278 = new IdConstant(278);

	static final IdConstant ID_423 = new IdConstant(423);

	static final IdConstant ID_829 = new IdConstant(829);

	static final IdConstant ID_624 = new IdConstant(624);

	static final IdConstant ID_704 = new IdConstant(704);

	static final IdConstant ID_165 = new IdConstant(165);

	static final IdConstant ID_311 = new IdConstant(311);

	static final IdConstant ID_970 = new IdConstant(970);

	static final IdConstant ID_456 = new IdConstant(456);

	static final IdConstant ID_190 = new IdConstant(190);

	static final IdConstant ID_631 = new IdConstant(631);

	static final IdConstant ID_595 = new IdConstant(595);

	static final IdConstant ID_852 = new IdConstant(852);

	static final IdConstant ID_818 = new IdConstant(818);

	static final IdConstant ID_917 = new IdConstant(917);

	static final IdConstant ID_505 = new IdConstant(505);

	static final IdConstant ID_449 = new IdConstant(449);

	static final IdConstant ID_380 = new IdConstant(380);

	static final IdConstant ID_388 = new IdConstant(388);

	static final IdConstant ID_958 = new IdConstant(958);

	static final IdConstant ID_893 = new IdConstant(893);

	static final IdConstant ID_447 = new IdConstant(447);

	static final IdConstant ID_756 = new IdConstant(756);

	static final IdConstant ID_1112 = new IdConstant(1112);

	static final IdConstant ID_378 = new IdConstant(378);

	static final IdConstant ID_522 = new IdConstant(522);

	static final IdConstant ID_32 = new IdConstant(32);

	static final IdConstant ID_742 = new IdConstant(742);

	static final IdConstant ID_697 = new IdConstant(697);

	static final IdConstant ID_757 = new IdConstant(757);

	static final IdConstant ID_912 = new IdConstant(912);

	static final IdConstant ID_731 = new IdConstant(731);

	static final IdConstant ID_73 = new IdConstant(73);

	static final IdConstant ID_158 = new IdConstant(158);

	static final IdConstant ID_718 = new IdConstant(718);

	static final IdConstant ID_64 = new IdConstant(64);

	static final IdConstant ID_289 = new IdConstant(289);

	static final IdConstant ID_721 = new IdConstant(721);

	static final IdConstant ID_577 = new IdConstant(577);

	static final IdConstant ID_264 = new IdConstant(264);

	static final IdConstant ID_43 = new IdConstant(43);

	static final IdConstant ID_524 = new IdConstant(524);

	static final IdConstant ID_838 = new IdConstant(838);

	static final IdConstant ID_394 = new IdConstant(394);

	static final IdConstant ID_200 = new IdConstant(200);

	static final IdConstant ID_223 = new IdConstant(223);

	static final IdConstant ID_984 = new IdConstant(984);

	static final IdConstant ID_1080 = new IdConstant(1080);

	static final IdConstant ID_608 = new IdConstant(608);

	static final IdConstant ID_342 = new IdConstant(342);

	static final IdConstant ID_427 = new IdConstant(427);

	static final IdConstant ID_66 = new IdConstant(66);

	static final IdConstant ID_497 = new IdConstant(497);

	static final IdConstant ID_273 = new IdConstant(273);

	static final IdConstant ID_702 = new IdConstant(702);

	static final IdConstant ID_282 = new IdConstant(282);

	static final IdConstant ID_142 = new IdConstant(142);

	static final IdConstant ID_760 = new IdConstant(760);

	static final IdConstant ID_932 = new IdConstant(932);

	static final IdConstant ID_302 = new IdConstant(302);

	static final IdConstant ID_218 = new IdConstant(218);

	static final IdConstant ID_567 = new IdConstant(567);

	static final IdConstant ID_698 = new IdConstant(698);

	static final IdConstant ID_581 = new IdConstant(581);

	static final IdConstant ID_990 = new IdConstant(990);

	static final IdConstant ID_545 = new IdConstant(545);

	static final IdConstant ID_530 = new IdConstant(530);

	static final IdConstant ID_855 = new IdConstant(855);

	static final IdConstant ID_1032 = new IdConstant(1032);

	static final IdConstant ID_161 = new IdConstant(161);

	static final IdConstant ID_252 = new IdConstant(252);

	static final IdConstant ID_574 = new IdConstant(574);

	static final IdConstant ID_888 = new IdConstant(888);

	static final IdConstant ID_495 = new IdConstant(495);

	static final IdConstant ID_961 = new IdConstant(961);

	static final IdConstant ID_1125 = new IdConstant(1125);

	static final IdConstant ID_285 = new IdConstant(285);

	static final IdConstant ID_744 = new IdConstant(744);

	static final IdConstant ID_607 = new IdConstant(607);

	static final IdConstant ID_128 = new IdConstant(128);

	static final IdConstant ID_341 = new IdConstant(341);

	static final IdConstant ID_192 = new IdConstant(192);

	static final IdConstant ID_739 = new IdConstant(739);

	static final IdConstant ID_169 = new IdConstant(169);

	static final IdConstant ID_618 = new IdConstant(618);

	static final IdConstant ID_23 = new IdConstant(23);

	static final IdConstant ID_783 = new IdConstant(783);

	static final IdConstant ID_611 = new IdConstant(611);

	static final IdConstant ID_92 = new IdConstant(92);

	static final IdConstant ID_440 = new IdConstant(440);

	static final IdConstant ID_1025 = new IdConstant(1025);

	static final IdConstant ID_550 = new IdConstant(550);

	static final IdConstant ID_430 = new IdConstant(430);

	static final IdConstant ID_84 = new IdConstant(84);

	static final IdConstant ID_42 = new IdConstant(42);

	static final IdConstant ID_179 = new IdConstant(179);

	static final IdConstant ID_1022 = new IdConstant(1022);

	static final IdConstant ID_488 = new IdConstant(488);

	static final IdConstant ID_602 = new IdConstant(602);

	static final IdConstant ID_890 = new IdConstant(890);

	static final IdConstant ID_866 = new IdConstant(866);

	static final IdConstant ID_136 = new IdConstant(136);

	static final IdConstant ID_666 = new IdConstant(666);

	static final IdConstant ID_565 = new IdConstant(565);

	static final IdConstant ID_536 = new IdConstant(536);

	static final IdConstant ID_368 = new IdConstant(368);

	static final IdConstant ID_306 = new IdConstant(306);

	static final IdConstant ID_906 = new IdConstant(906);

	static final IdConstant ID_294 = new IdConstant(294);

	static final IdConstant ID_1073 = new IdConstant(1073);

	static final IdConstant ID_558 = new IdConstant(558);

	static final IdConstant ID_422 = new IdConstant(422);

	static final IdConstant ID_813 = new IdConstant(813);

	static final IdConstant ID_416 = new IdConstant(416);

	static final IdConstant ID_672 = new IdConstant(672);

	static final IdConstant ID_972 = new IdConstant(972);

	static final IdConstant ID_374 = new IdConstant(374);

	static final IdConstant ID_392 = new IdConstant(392);

	static final IdConstant ID_986 = new IdConstant(986);

	static final IdConstant ID_1078 = new IdConstant(1078);

	static final IdConstant ID_118 = new IdConstant(118);

	static final IdConstant ID_171 = new IdConstant(171);

	static final IdConstant ID_820 = new IdConstant(820);

	static final IdConstant ID_107 = new IdConstant(107);

	static final IdConstant ID_310 = new IdConstant(310);

	static final IdConstant ID_111 = new IdConstant(111);

	static final IdConstant ID_411 = new IdConstant(411);

	static final IdConstant ID_1072 = new IdConstant(1072);

	static final IdConstant ID_521 = new IdConstant(521);

	static final IdConstant ID_429 = new IdConstant(429);

	static final IdConstant ID_268 = new IdConstant(268);

	static final IdConstant ID_444 = new IdConstant(444);

	static final IdConstant ID_700 = new IdConstant(700);

	static final IdConstant ID_976 = new IdConstant(976);

	static final IdConstant ID_823 = new IdConstant(823);

	static final IdConstant ID_939 = new IdConstant(939);

	static final IdConstant ID_70 = new IdConstant(70);

	static final IdConstant ID_428 = new IdConstant(428);

	static final IdConstant ID_566 = new IdConstant(566);

	static final IdConstant ID_360 = new IdConstant(360);

	static final IdConstant ID_127 = new IdConstant(127);

	static final IdConstant ID_1014 = new IdConstant(1014);

	static final IdConstant ID_359 = new IdConstant(359);

	static final IdConstant ID_661 = new IdConstant(661);

	static final IdConstant ID_51 = new IdConstant(51);

	static final IdConstant ID_181 = new IdConstant(181);

	static final IdConstant ID_453 = new IdConstant(453);

	static final IdConstant ID_362 = new IdConstant(362);

	static final IdConstant ID_431 = new IdConstant(431);

	static final IdConstant ID_138 = new IdConstant(138);

	static final IdConstant ID_149 = new IdConstant(149);

	static final IdConstant ID_22 = new IdConstant(22);

	static final IdConstant ID_96 = new IdConstant(96);

	static final IdConstant ID_1149 = new IdConstant(1149);

	static final IdConstant ID_386 = new IdConstant(386);

	static final IdConstant ID_745 = new IdConstant(745);

	static final IdConstant ID_615 = new IdConstant(615);

	static final IdConstant ID_197 = new IdConstant(197);

	static final IdConstant ID_335 = new IdConstant(335);

	static final IdConstant ID_498 = new IdConstant(498);

	static final IdConstant ID_929 = new IdConstant(929);

	static final IdConstant ID_405 = new IdConstant(405);

	/**
	 * ID_1162 has the largest number in any name here, and it is the final element of the array
	 * constants() builds.
	 */
	static final IdConstant ID_1162 = new IdConstant(1162);

	static final IdConstant ID_509 = new IdConstant(509);

	static final IdConstant ID_46 = new IdConstant(46);

	static final IdConstant ID_916 = new IdConstant(916);

	static final IdConstant ID_842 = new IdConstant(842);

	static final IdConstant ID_19 = new IdConstant(19);

	static final IdConstant ID_157 = new IdConstant(157);

	static final IdConstant ID_1132 = new IdConstant(1132);

	static final IdConstant ID_924 = new IdConstant(924);

	static final IdConstant ID_841 = new IdConstant(841);

	static final IdConstant ID_910 = new IdConstant(910);

	static final IdConstant ID_892 = new IdConstant(892);

	static final IdConstant ID_815 = new IdConstant(815);

	static final IdConstant ID_599 = new IdConstant(599);

	static final IdConstant ID_263 = new IdConstant(263);

	static final IdConstant ID_1027 = new IdConstant(1027);

	static final IdConstant ID_795 = new IdConstant(795);

	static final IdConstant ID_325 = new IdConstant(325);

	static final IdConstant ID_202 = new IdConstant(202);

	static final IdConstant ID_124 = new IdConstant(124);

	static final IdConstant ID_947 = new IdConstant(947);

	static final IdConstant ID_6 = new IdConstant(6);

	static final IdConstant ID_464 = new IdConstant(464);

	static final IdConstant ID_810 = new IdConstant(810);

	static final IdConstant ID_748 = new IdConstant(748);

	static final IdConstant ID_182 = new IdConstant(182);

	static final IdConstant ID_172 = new IdConstant(172);

	static final IdConstant ID_370 = new IdConstant(370);

	static final IdConstant ID_913 = new IdConstant(913);

	static final IdConstant ID_221 = new IdConstant(221);

	static final IdConstant ID_617 = new IdConstant(617);

	static final IdConstant ID_822 = new IdConstant(822);

	static final IdConstant ID_300 = new IdConstant(300);

	static final IdConstant ID_826 = new IdConstant(826);

	static final IdConstant ID_145 = new IdConstant(145);

	static final IdConstant ID_1021 = new IdConstant(1021);

	static final IdConstant ID_112 = new IdConstant(112);

	static final IdConstant ID_789 = new IdConstant(789);

	static final IdConstant ID_945 = new IdConstant(945);

	static final IdConstant ID_433 = new IdConstant(433);

	static final IdConstant ID_323 = new IdConstant(323);

	static final IdConstant ID_459 = new IdConstant(459);

	static final IdConstant ID_219 = new IdConstant(219);

	static final IdConstant ID_887 = new IdConstant(887);

	static final IdConstant ID_834 = new IdConstant(834);

	static final IdConstant ID_47 = new IdConstant(47);

	static final IdConstant ID_664 = new IdConstant(664);

	static final IdConstant ID_542 = new IdConstant(542);

	static final IdConstant ID_715 = new IdConstant(715);

	static final IdConstant ID_441 = new IdConstant(441);

	static final IdConstant ID_850 = new IdConstant(850);

	static final IdConstant ID_156 = new IdConstant(156);

	static final IdConstant ID_1034 = new IdConstant(1034);

	static final IdConstant ID_576 = new IdConstant(576);

	static final IdConstant ID_606 = new IdConstant(606);

	static final IdConstant ID_1122 = new IdConstant(1122);

	static final IdConstant ID_689 = new IdConstant(689);

	static final IdConstant ID_155 = new IdConstant(155);

	static final IdConstant ID_987 = new IdConstant(987);

	static final IdConstant ID_1123 = new IdConstant(1123);

	static final IdConstant ID_178 = new IdConstant(178);

	static final IdConstant ID_616 = new IdConstant(616);

	static final IdConstant ID_674 = new IdConstant(674);

	static final IdConstant ID_544 = new IdConstant(544);

	static final IdConstant ID_491 = new IdConstant(491);

	static final IdConstant ID_1103 = new IdConstant(1103);

	static final IdConstant ID_1084 = new IdConstant(1084);

	static final IdConstant ID_639 = new IdConstant(639);

	static final IdConstant ID_900 = new IdConstant(900);

	static final IdConstant ID_963 = new IdConstant(963);

	static final IdConstant ID_389 = new IdConstant(389);

	static final IdConstant ID_217 = new IdConstant(217);

	static final IdConstant ID_377 = new IdConstant(377);

	static final IdConstant ID_649 = new IdConstant(649);

	static final IdConstant ID_499 = new IdConstant(499);

	static final IdConstant ID_864 = new IdConstant(864);

	static final IdConstant ID_626 = new IdConstant(626);

	static final IdConstant ID_594 = new IdConstant(594);

	static final IdConstant ID_371 = new IdConstant(371);

	static final IdConstant ID_762 = new IdConstant(762);

	static final IdConstant ID_1075 = new IdConstant(1075);

	static final IdConstant ID_403 = new IdConstant(403);

	static final IdConstant ID_504 = new IdConstant(504);

	static final IdConstant ID_1013 = new IdConstant(1013);

	static final IdConstant ID_262 = new IdConstant(262);

	static final IdConstant ID_885 = new IdConstant(885);

	static final IdConstant ID_7 = new IdConstant(7);

	static final IdConstant ID_56 = new IdConstant(56);

	static final IdConstant ID_754 = new IdConstant(754);

	static final IdConstant ID_69 = new IdConstant(69);

	static final IdConstant ID_326 = new IdConstant(326);

	static final IdConstant ID_909 = new IdConstant(909);

	static final IdConstant ID_796 = new IdConstant(796);

	static final IdConstant ID_408 = new IdConstant(408);

	static final IdConstant ID_619 = new IdConstant(619);

	static final IdConstant ID_882 = new IdConstant(882);

	static final IdConstant ID_580 = new IdConstant(580);

	static final IdConstant ID_662 = new IdConstant(662);

	static final IdConstant ID_779 = new IdConstant(779);

	static final IdConstant ID_699 = new IdConstant(699);

	static final IdConstant ID_547 = new IdConstant(547);

	static final IdConstant ID_641 = new IdConstant(641);

	static final IdConstant ID_592 = new IdConstant(592);

	static final IdConstant ID_651 = new IdConstant(651);

	static final IdConstant ID_805 = new IdConstant(805);

	static final IdConstant ID_786 = new IdConstant(786);

	static final IdConstant ID_1160 = new IdConstant(1160);

	static final IdConstant ID_564 = new IdConstant(564);

	static final IdConstant ID_840 = new IdConstant(840);

	static final IdConstant ID_960 = new IdConstant(960);

	static final IdConstant ID_839 = new IdConstant(839);

	static final IdConstant ID_768 = new IdConstant(768);

	static final IdConstant ID_372 = new IdConstant(372);

	static final IdConstant ID_254 = new IdConstant(254);

	static final IdConstant ID_650 = new IdConstant(650);

	static final IdConstant ID_62 = new IdConstant(62);

	static final IdConstant ID_49 = new IdConstant(49);

	static final IdConstant ID_176 = new IdConstant(176);

	static final IdConstant ID_1057 = new IdConstant(1057);

	/**
	 * 443876529 * 5 = 2219382645, which is above 2147483647, so the stored id wraps to 2219382645
	 * - 4294967296 = -2075584651. Stored ids can therefore be negative even though no name number
	 * is.
	 */
	static final IdConstant ID_5 = new IdConstant(5);

	static final IdConstant ID_868 = new IdConstant(868);

	static final IdConstant ID_600 = new IdConstant(600);

	static final IdConstant ID_918 = new IdConstant(918);

	static final IdConstant ID_876 = new IdConstant(876);

	static final IdConstant ID_93 = new IdConstant(93);

	static final IdConstant ID_901 = new IdConstant(901);

	static final IdConstant ID_716 = new IdConstant(716);

	static final IdConstant ID_466 = new IdConstant(466);

	static final IdConstant ID_446 = new IdConstant(446);

	static final IdConstant ID_1098 = new IdConstant(1098);

	static final IdConstant ID_417 = new IdConstant(417);

	static final IdConstant ID_467 = new IdConstant(467);

	static final IdConstant ID_353 = new IdConstant(353);

	static final IdConstant ID_85 = new IdConstant(85);

	static final IdConstant ID_494 = new IdConstant(494);

	static final IdConstant ID_627 = new IdConstant(627);

	static final IdConstant ID_68 = new IdConstant(68);

	static final IdConstant ID_752 = new IdConstant(752);

	static final IdConstant ID_328 = new IdConstant(328);

	static final IdConstant ID_443 = new IdConstant(443);

	static final IdConstant ID_129 = new IdConstant(129);

	static final IdConstant ID_933 = new IdConstant(933);

	static final IdConstant ID_510 = new IdConstant(510);

	static final IdConstant ID_113 = new IdConstant(113);

	static final IdConstant ID_297 = new IdConstant(297);

	static final IdConstant ID_284 = new IdConstant(284);

	static final IdConstant ID_350 = new IdConstant(350);

	static final IdConstant ID_244 = new IdConstant(244);

	static final IdConstant ID_399 = new IdConstant(399);

	static final IdConstant ID_458 = new IdConstant(458);

	static final IdConstant ID_1115 = new IdConstant(1115);

	static final IdConstant ID_103 = new IdConstant(103);

	static final IdConstant ID_206 = new IdConstant(206);

	static final IdConstant ID_583 = new IdConstant(583);

	static final IdConstant ID_438 = new IdConstant(438);

	static final IdConstant ID_778 = new IdConstant(778);

	static final IdConstant ID_770 = new IdConstant(770);

	static final IdConstant ID_52 = new IdConstant(52);

	static final IdConstant ID_199 = new IdConstant(199);

	static final IdConstant ID_837 = new IdConstant(837);

	static final IdConstant ID_527 = new IdConstant(527);

	static final IdConstant ID_471 = new IdConstant(471);

	static final IdConstant ID_847 = new IdConstant(847);

	static final IdConstant ID_800 = new IdConstant(800);

	static final IdConstant ID_455 = new IdConstant(455);

	static final IdConstant ID_468 = new IdConstant(468);

	static final IdConstant ID_460 = new IdConstant(460);

	static final IdConstant ID_79 = new IdConstant(79);

	static final IdConstant ID_174 = new IdConstant(174);

	static final IdConstant ID_87 = new IdConstant(87);

	static final IdConstant ID_720 = new IdConstant(720);

	static final IdConstant ID_1086 = new IdConstant(1086);

	static final IdConstant ID_245 = new IdConstant(245);

	static final IdConstant ID_322 = new IdConstant(322);

	static final IdConstant ID_703 = new IdConstant(703);

	static final IdConstant ID_391 = new IdConstant(391);

	static final IdConstant ID_195 = new IdConstant(195);

	static final IdConstant ID_640 = new IdConstant(640);

	static final IdConstant ID_1142 = new IdConstant(1142);

	static final IdConstant ID_234 = new IdConstant(234);

	static final IdConstant ID_874 = new IdConstant(874);

	static final IdConstant ID_935 = new IdConstant(935);

	/**
	 * With a multiplier of 1, ID_1 stores 443876529 itself.
	 */
	static final IdConstant ID_1 = new IdConstant(1);

	static final IdConstant ID_80 = new IdConstant(80);

	static final IdConstant ID_655 = new IdConstant(655);

	static final IdConstant ID_740 = new IdConstant(740);

	static final IdConstant ID_274 = new IdConstant(274);

	static final IdConstant ID_329 = new IdConstant(329);

	static final IdConstant ID_1128 = new IdConstant(1128);

	static final IdConstant ID_230 = new IdConstant(230);

	static final IdConstant ID_1035 = new IdConstant(1035);

	static final IdConstant ID_402 = new IdConstant(402);

	static final IdConstant ID_792 = new IdConstant(792);

	static final IdConstant ID_1017 = new IdConstant(1017);

	static final IdConstant ID_824 = new IdConstant(824);

	static final IdConstant ID_232 = new IdConstant(232);

	static final IdConstant ID_534 = new IdConstant(534);

	static final IdConstant ID_418 = new IdConstant(418);

	static final IdConstant ID_1109 = new IdConstant(1109);

	static final IdConstant ID_290 = new IdConstant(290);

	static final IdConstant ID_309 = new IdConstant(309);

	static final IdConstant ID_991 = new IdConstant(991);

	static final IdConstant ID_750 = new IdConstant(750);

	static final IdConstant ID_503 = new IdConstant(503);

	static final IdConstant ID_194 = new IdConstant(194);

	static final IdConstant ID_258 = new IdConstant(258);

	static final IdConstant ID_836 = new IdConstant(836);

	static final IdConstant ID_894 = new IdConstant(894);

	static final IdConstant ID_1031 = new IdConstant(1031);

	static final IdConstant ID_384 = new IdConstant(384);

	static final IdConstant ID_183 = new IdConstant(183);

	static final IdConstant ID_538 = new IdConstant(538);

	static final IdConstant ID_1117 = new IdConstant(1117);

	static final IdConstant ID_833 = new IdConstant(833);

	static final IdConstant ID_953 = new IdConstant(953);

	static final IdConstant ID_90 = new IdConstant(90);

	static final IdConstant ID_634 = new IdConstant(634);

	static final IdConstant ID_523 = new IdConstant(523);

	static final IdConstant ID_209 = new IdConstant(209);

	static final IdConstant ID_1001 = new IdConstant(1001);

	static final IdConstant ID_934 = new IdConstant(934);

	static final IdConstant ID_898 = new IdConstant(898);

	static final IdConstant ID_597 = new IdConstant(597);

	static final IdConstant ID_983 = new IdConstant(983);

	static final IdConstant ID_777 = new IdConstant(777);

	static final IdConstant ID_89 = new IdConstant(89);

	static final IdConstant ID_1056 = new IdConstant(1056);

	static final IdConstant ID_652 = new IdConstant(652);

	static final IdConstant ID_406 = new IdConstant(406);

	static final IdConstant ID_314 = new IdConstant(314);

	static final IdConstant ID_1147 = new IdConstant(1147);

	static final IdConstant ID_816 = new IdConstant(816);

	static final IdConstant ID_1102 = new IdConstant(1102);

	static final IdConstant ID_528 = new IdConstant(528);

	static final IdConstant ID_1058 = new IdConstant(1058);

	static final IdConstant ID_154 = new IdConstant(154);

	static final IdConstant ID_312 = new IdConstant(312);

	static final IdConstant ID_205 = new IdConstant(205);

	static final IdConstant ID_477 = new IdConstant(477);

	static final IdConstant ID_299 = new IdConstant(299);

	static final IdConstant ID_803 = new IdConstant(803);

	static final IdConstant ID_204 = new IdConstant(204);

	static final IdConstant ID_54 = new IdConstant(54);

	static final IdConstant ID_81 = new IdConstant(81);

	static final IdConstant ID_1044 = new IdConstant(1044);

	static final IdConstant ID_684 = new IdConstant(684);

	static final IdConstant ID_34 = new IdConstant(34);

	static final IdConstant ID_287 = new IdConstant(287);

	static final IdConstant ID_737 = new IdConstant(737);

	static final IdConstant ID_772 = new IdConstant(772);

	static final IdConstant ID_346 = new IdConstant(346);

	static final IdConstant ID_922 = new IdConstant(922);

	static final IdConstant ID_141 = new IdConstant(141);

	static final IdConstant ID_337 = new IdConstant(337);

	static final IdConstant ID_733 = new IdConstant(733);

	static final IdConstant ID_1046 = new IdConstant(1046);

	static final IdConstant ID_410 = new IdConstant(410);

	static final IdConstant ID_30 = new IdConstant(30);

	static final IdConstant ID_897 = new IdConstant(897);

	static final IdConstant ID_117 = new IdConstant(117);

	static final IdConstant ID_1113 = new IdConstant(1113);

	static final IdConstant ID_487 = new IdConstant(487);

	static final IdConstant ID_415 = new IdConstant(415);

	static final IdConstant ID_248 = new IdConstant(248);

	static final IdConstant ID_995 = new IdConstant(995);

	static final IdConstant ID_532 = new IdConstant(532);

	static final IdConstant ID_790 = new IdConstant(790);

	static final IdConstant ID_884 = new IdConstant(884);

	static final IdConstant ID_1099 = new IdConstant(1099);

	static final IdConstant ID_1040 = new IdConstant(1040);

	static final IdConstant ID_941 = new IdConstant(941);

	static final IdConstant ID_957 = new IdConstant(957);

	static final IdConstant ID_907 = new IdConstant(907);

	static final IdConstant ID_104 = new IdConstant(104);

	static final IdConstant ID_78 = new IdConstant(78);

	static final IdConstant ID_24 = new IdConstant(24);

	static final IdConstant ID_272 = new IdConstant(272);

	static final IdConstant ID_257 = new IdConstant(257);

	static final IdConstant ID_817 = new IdConstant(817);

	static final IdConstant ID_659 = new IdConstant(659);

	static final IdConstant ID_40 = new IdConstant(40);

	static final IdConstant ID_1005 = new IdConstant(1005);

	static final IdConstant ID_196 = new IdConstant(196);

	static final IdConstant ID_163 = new IdConstant(163);

	static final IdConstant ID_1053 = new IdConstant(1053);

	static final IdConstant ID_802 = new IdConstant(802);

	static final IdConstant ID_291 = new IdConstant(291);

	static final IdConstant ID_997 = new IdConstant(997);

	static final IdConstant ID_920 = new IdConstant(920);

	static final IdConstant ID_1094 = new IdConstant(1094);

	static final IdConstant ID_1088 = new IdConstant(1088);

	static final IdConstant ID_921 = new IdConstant(921);

	static final IdConstant ID_445 = new IdConstant(445);

	static final IdConstant ID_944 = new IdConstant(944);

	static final IdConstant ID_588 = new IdConstant(588);

	static final IdConstant ID_590 = new IdConstant(590);

	static final IdConstant ID_463 = new IdConstant(463);

	static final IdConstant ID_955 = new IdConstant(955);

	static final IdConstant ID_1139 = new IdConstant(1139);

	static final IdConstant ID_1037 = new IdConstant(1037);

	static final IdConstant ID_688 = new IdConstant(688);

	static final IdConstant ID_563 = new IdConstant(563);

	static final IdConstant ID_147 = new IdConstant(147);

	static final IdConstant ID_956 = new IdConstant(956);

	static final IdConstant ID_106 = new IdConstant(106);

	static final IdConstant ID_292 = new IdConstant(292);

	static final IdConstant ID_1062 = new IdConstant(1062);

	static final IdConstant ID_369 = new IdConstant(369);

	static final IdConstant ID_548 = new IdConstant(548);

	static final IdConstant ID_271 = new IdConstant(271);

	static final IdConstant ID_1045 = new IdConstant(1045);

	static final IdConstant ID_469 = new IdConstant(469);

	static final IdConstant ID_959 = new IdConstant(959);

	static final IdConstant ID_848 = new IdConstant(848);

	static final IdConstant ID_139 = new IdConstant(139);

	static final IdConstant ID_579 = new IdConstant(579);

	static final IdConstant ID_908 = new IdConstant(908);

	static final IdConstant ID_709 = new IdConstant(709);

	static final IdConstant ID_115 = new IdConstant(115);

	static final IdConstant ID_480 = new IdConstant(480);

	static final IdConstant ID_1106 = new IdConstant(1106);

	static final IdConstant ID_825 = new IdConstant(825);

	static final IdConstant ID_539 = new IdConstant(539);

	static final IdConstant ID_348 = new IdConstant(348);

	static final IdConstant ID_74 = new IdConstant(74);

	static final IdConstant ID_65 = new IdConstant(65);

	static final IdConstant ID_379 = new IdConstant(379);

	static final IdConstant ID_1047 = new IdConstant(1047);

	static final IdConstant ID_366 = new IdConstant(366);

	static final IdConstant ID_1153 = new IdConstant(1153);

	static final IdConstant ID_621 = new IdConstant(621);

	static final IdConstant ID_985 = new IdConstant(985);

	static final IdConstant ID_27 = new IdConstant(27);

	static final IdConstant ID_1131 = new IdConstant(1131);

	static final IdConstant ID_25 = new IdConstant(25);

	static final IdConstant ID_1150 = new IdConstant(1150);

	static final IdConstant ID_891 = new IdConstant(891);

	static final IdConstant ID_1107 = new IdConstant(1107);

	static final IdConstant ID_954 = new IdConstant(954);

	static final IdConstant ID_382 = new IdConstant(382);

	static final IdConstant ID_437 = new IdConstant(437);

	static final IdConstant ID_398 = new IdConstant(398);

	static final IdConstant ID_899 = new IdConstant(899);

	static final IdConstant ID_275 = new IdConstant(275);

	static final IdConstant ID_373 = new IdConstant(373);

	static final IdConstant ID_851 = new IdConstant(851);

	static final IdConstant ID_214 = new IdConstant(214);

	static final IdConstant ID_940 = new IdConstant(940);

	static final IdConstant ID_931 = new IdConstant(931);

	static final IdConstant ID_435 = new IdConstant(435);

	static final IdConstant ID_765 = new IdConstant(765);

	static final IdConstant ID_4 = new IdConstant(4);

	static final IdConstant ID_1038 = new IdConstant(1038);

	static final IdConstant ID_296 = new IdConstant(296);

	static final IdConstant ID_100 = new IdConstant(100);

	static final IdConstant ID_357 = new IdConstant(357);

	static final IdConstant ID_175 = new IdConstant(175);

	static final IdConstant ID_1141 = new IdConstant(1141);

	static final IdConstant ID_724 = new IdConstant(724);

	static final IdConstant ID_484 = new IdConstant(484);

	static final IdConstant ID_1009 = new IdConstant(1009);

	static final IdConstant ID_482 = new IdConstant(482);

	static final IdConstant ID_729 = new IdConstant(729);

	static final IdConstant ID_1129 = new IdConstant(1129);

	static final IdConstant ID_21 = new IdConstant(21);

	static final IdConstant ID_743 = new IdConstant(743);

	static final IdConstant ID_722 = new IdConstant(722);

	static final IdConstant ID_492 = new IdConstant(492);

	static final IdConstant ID_224 = new IdConstant(224);

	static final IdConstant ID_858 = new IdConstant(858);

	static final IdConstant ID_343 = new IdConstant(343);

	static final IdConstant ID_144 = new IdConstant(144);

	static final IdConstant ID_692 = new IdConstant(692);

	static final IdConstant ID_663 = new IdConstant(663);

	static final IdConstant ID_461 = new IdConstant(461);

	static final IdConstant ID_333 = new IdConstant(333);

	static final IdConstant ID_164 = new IdConstant(164);

	static final IdConstant ID_222 = new IdConstant(222);

	static final IdConstant ID_1091 = new IdConstant(1091);

	static final IdConstant ID_396 = new IdConstant(396);

	static final IdConstant ID_436 = new IdConstant(436);

	static final IdConstant ID_72 = new IdConstant(72);

	static final IdConstant ID_321 = new IdConstant(321);

	static final IdConstant ID_1007 = new IdConstant(1007);

	static final IdConstant ID_591 = new IdConstant(591);

	static final IdConstant ID_638 = new IdConstant(638);

	static final IdConstant ID_568 = new IdConstant(568);

	static final IdConstant ID_193 = new IdConstant(193);

	static final IdConstant ID_623 = new IdConstant(623);

	static final IdConstant ID_727 = new IdConstant(727);

	static final IdConstant ID_811 = new IdConstant(811);

	static final IdConstant ID_808 = new IdConstant(808);

	static final IdConstant ID_364 = new IdConstant(364);

	static final IdConstant ID_723 = new IdConstant(723);

	static final IdConstant ID_943 = new IdConstant(943);

	static final IdConstant ID_99 = new IdConstant(99);

	static final IdConstant ID_148 = new IdConstant(148);

	static final IdConstant ID_535 = new IdConstant(535);

	static final IdConstant ID_514 = new IdConstant(514);

	static final IdConstant ID_601 = new IdConstant(601);

	static final IdConstant ID_108 = new IdConstant(108);

	static final IdConstant ID_198 = new IdConstant(198);

	static final IdConstant ID_526 = new IdConstant(526);

	static final IdConstant ID_857 = new IdConstant(857);

	static final IdConstant ID_201 = new IdConstant(201);

	static final IdConstant ID_979 = new IdConstant(979);

	static final IdConstant ID_404 = new IdConstant(404);

	static final IdConstant ID_989 = new IdConstant(989);

	static final IdConstant ID_794 = new IdConstant(794);

	static final IdConstant ID_560 = new IdConstant(560);

	static final IdConstant ID_693 = new IdConstant(693);

	static final IdConstant ID_16 = new IdConstant(16);

	static final IdConstant ID_432 = new IdConstant(432);

	static final IdConstant ID_973 = new IdConstant(973);

	static final IdConstant ID_319 = new IdConstant(319);

	static final IdConstant ID_515 = new IdConstant(515);

	static final IdConstant ID_211 = new IdConstant(211);

	static final IdConstant ID_365 = new IdConstant(365);

	static final IdConstant ID_712 = new IdConstant(712);

	static final IdConstant ID_1096 = new IdConstant(1096);

	static final IdConstant ID_747 = new IdConstant(747);

	static final IdConstant ID_1008 = new IdConstant(1008);

	static final IdConstant ID_1020 = new IdConstant(1020);

	static final IdConstant ID_705 = new IdConstant(705);

	static final IdConstant ID_1095 = new IdConstant(1095);

	static final IdConstant ID_419 = new IdConstant(419);

	static final IdConstant ID_849 = new IdConstant(849);

	static final IdConstant ID_489 = new IdConstant(489);

	static final IdConstant ID_305 = new IdConstant(305);

	static final IdConstant ID_936 = new IdConstant(936);

	static final IdConstant ID_1120 = new IdConstant(1120);

	static final IdConstant ID_167 = new IdConstant(167);

	static final IdConstant ID_255 = new IdConstant(255);

	static final IdConstant ID_667 = new IdConstant(667);

	static final IdConstant ID_134 = new IdConstant(134);

	static final IdConstant ID_281 = new IdConstant(281);

	static final IdConstant ID_533 = new IdConstant(533);

	static final IdConstant ID_241 = new IdConstant(241);

	static final IdConstant ID_476 = new IdConstant(476);

	static final IdConstant ID_714 = new IdConstant(714);

	static final IdConstant ID_620 = new IdConstant(620);

	static final IdConstant ID_658 = new IdConstant(658);

	static final IdConstant ID_177 = new IdConstant(177);

	static final IdConstant ID_782 = new IdConstant(782);

	static final IdConstant ID_414 = new IdConstant(414);

	static final IdConstant ID_713 = new IdConstant(713);

	static final IdConstant ID_585 = new IdConstant(585);

	static final IdConstant ID_1108 = new IdConstant(1108);

	static final IdConstant ID_758 = new IdConstant(758);

	static final IdConstant ID_493 = new IdConstant(493);

	static final IdConstant ID_883 = new IdConstant(883);

	static final IdConstant ID_191 = new IdConstant(191);

	static final IdConstant ID_665 = new IdConstant(665);

	static final IdConstant ID_753 = new IdConstant(753);

	static final IdConstant ID_277 = new IdConstant(277);

	static final IdConstant ID_424 = new IdConstant(424);

	static final IdConstant ID_766 = new IdConstant(766);

	static final IdConstant ID_1135 = new IdConstant(1135);

	static final IdConstant ID_971 = new IdConstant(971);

	static final IdConstant ID_45 = new IdConstant(45);

	static final IdConstant ID_741 = new IdConstant(741);

	static final IdConstant ID_804 = new IdConstant(804);

	static final IdConstant ID_573 = new IdConstant(573);

	static final IdConstant ID_994 = new IdConstant(994);

	static final IdConstant ID_256 = new IdConstant(256);

	static final IdConstant ID_1104 = new IdConstant(1104);

	static final IdConstant ID_647 = new IdConstant(647);

	static final IdConstant ID_1054 = new IdConstant(1054);

	static final IdConstant ID_95 = new IdConstant(95);

	static final IdConstant ID_1155 = new IdConstant(1155);

	static final IdConstant ID_546 = new IdConstant(546);

	static final IdConstant ID_123 = new IdConstant(123);

	static final IdConstant ID_266 = new IdConstant(266);

	static final IdConstant ID_478 = new IdConstant(478);

	static final IdConstant ID_555 = new IdConstant(555);

	/**
	 * ID_0 stores 0, since zero times the multiplier is zero.
	 */
	static final IdConstant ID_0 = new IdConstant(0);

	static final IdConstant ID_977 = new IdConstant(977);

	static final IdConstant ID_952 = new IdConstant(952);

	static final IdConstant ID_905 = new IdConstant(905);

	static final IdConstant ID_853 = new IdConstant(853);

	static final IdConstant ID_677 = new IdConstant(677);

	static final IdConstant ID_625 = new IdConstant(625);

	static final IdConstant ID_642 = new IdConstant(642);

	static final IdConstant ID_512 = new IdConstant(512);

	static final IdConstant ID_1152 = new IdConstant(1152);

	static final IdConstant ID_207 = new IdConstant(207);

	static final IdConstant ID_746 = new IdConstant(746);

	static final IdConstant ID_327 = new IdConstant(327);

	static final IdConstant ID_375 = new IdConstant(375);

	static final IdConstant ID_208 = new IdConstant(208);

	static final IdConstant ID_769 = new IdConstant(769);

	static final IdConstant ID_110 = new IdConstant(110);

	static final IdConstant ID_869 = new IdConstant(869);

	static final IdConstant ID_1067 = new IdConstant(1067);

	static final IdConstant ID_974 = new IdConstant(974);

	static final IdConstant ID_356 = new IdConstant(356);

	static final IdConstant ID_964 = new IdConstant(964);

	static final IdConstant ID_293 = new IdConstant(293);

	static final IdConstant ID_395 = new IdConstant(395);

	static final IdConstant ID_119 = new IdConstant(119);

	static final IdConstant ID_872 = new IdConstant(872);

	static final IdConstant ID_982 = new IdConstant(982);

	static final IdConstant ID_1159 = new IdConstant(1159);

	static final IdConstant ID_730 = new IdConstant(730);

	static final IdConstant ID_812 = new IdConstant(812);

	static final IdConstant ID_584 = new IdConstant(584);

	static final IdConstant ID_340 = new IdConstant(340);

	static final IdConstant ID_687 = new IdConstant(687);

	static final IdConstant ID_18 = new IdConstant(18);

	static final IdConstant ID_242 = new IdConstant(242);

	static final IdConstant ID_660 = new IdConstant(660);

	static final IdConstant ID_120 = new IdConstant(120);

	static final IdConstant ID_9 = new IdConstant(9);

	static final IdConstant ID_686 = new IdConstant(686);

	static final IdConstant ID_946 = new IdConstant(946);

	static final IdConstant ID_862 = new IdConstant(862);

	static final IdConstant ID_781 = new IdConstant(781);

	static final IdConstant ID_948 = new IdConstant(948);

	static final IdConstant ID_500 = new IdConstant(500);

	static final IdConstant ID_831 = new IdConstant(831);

	static final IdConstant ID_1039 = new IdConstant(1039);

	static final IdConstant ID_1066 = new IdConstant(1066);

	static final IdConstant ID_153 = new IdConstant(153);

	/**
	 * Multiplying by 1024 shifts left by ten bits, so the low ten bits of ID_1024's stored id are
	 * zero. 443876529 * 1024 = 454529565696. Reduced to 32 bits that is 3557999616, and read as a
	 * signed int it is -736967680, which is -719695 * 1024.
	 */
	static final IdConstant ID_1024 = new IdConstant(1024);

	static final IdConstant ID_755 = new IdConstant(755);

	static final IdConstant ID_239 = new IdConstant(239);

	static final IdConstant ID_648 = new IdConstant(648);

	static final IdConstant ID_1138 = new IdConstant(1138);

	static final IdConstant ID_951 = new IdConstant(951);

	static final IdConstant ID_1050 = new IdConstant(1050);

	static final IdConstant ID_286 = new IdConstant(286);

	static final IdConstant ID_622 = new IdConstant(622);

	static final IdConstant ID_413 = new IdConstant(413);

	static final IdConstant ID_682 = new IdConstant(682);

	static final IdConstant ID_1055 = new IdConstant(1055);

	static final IdConstant ID_1130 = new IdConstant(1130);

	static final IdConstant ID_131 = new IdConstant(131);

	static final IdConstant ID_349 = new IdConstant(349);

	static final IdConstant ID_126 = new IdConstant(126);

	static final IdConstant ID_412 = new IdConstant(412);

	static final IdConstant ID_719 = new IdConstant(719);

	static final IdConstant ID_773 = new IdConstant(773);

	static final IdConstant ID_336 = new IdConstant(336);

	static final IdConstant ID_1023 = new IdConstant(1023);

	static final IdConstant ID_1070 = new IdConstant(1070);

	static final IdConstant ID_1124 = new IdConstant(1124);

	static final IdConstant ID_654 = new IdConstant(654);

	static final IdConstant ID_613 = new IdConstant(613);

	static final IdConstant ID_578 = new IdConstant(578);

	static final IdConstant ID_465 = new IdConstant(465);

	static final IdConstant ID_184 = new IdConstant(184);

	static final IdConstant ID_246 = new IdConstant(246);

	static final IdConstant ID_856 = new IdConstant(856);

	static final IdConstant ID_690 = new IdConstant(690);

	static final IdConstant ID_880 = new IdConstant(880);

	static final IdConstant ID_571 = new IdConstant(571);

	static final IdConstant ID_1004 = new IdConstant(1004);

	static final IdConstant ID_791 = new IdConstant(791);

	static final IdConstant ID_318 = new IdConstant(318);

	static final IdConstant ID_1110 = new IdConstant(1110);

	static final IdConstant ID_344 = new IdConstant(344);

	static final IdConstant ID_88 = new IdConstant(88);

	static final IdConstant ID_507 = new IdConstant(507);

	static final IdConstant ID_1083 = new IdConstant(1083);

	static final IdConstant ID_1063 = new IdConstant(1063);

	static final IdConstant ID_643 = new IdConstant(643);

	static final IdConstant ID_827 = new IdConstant(827);

	static final IdConstant ID_870 = new IdConstant(870);

	static final IdConstant ID_434 = new IdConstant(434);

	static final IdConstant ID_562 = new IdConstant(562);

	static final IdConstant ID_919 = new IdConstant(919);

	static final IdConstant ID_162 = new IdConstant(162);

	static final IdConstant ID_59 = new IdConstant(59);

	static final IdConstant ID_3 = new IdConstant(3);

	static final IdConstant ID_71 = new IdConstant(71);

	static final IdConstant ID_1016 = new IdConstant(1016);

	static final IdConstant ID_859 = new IdConstant(859);

	static final IdConstant ID_1026 = new IdConstant(1026);

	static final IdConstant ID_1079 = new IdConstant(1079);

	static final IdConstant ID_678 = new IdConstant(678);

	static final IdConstant ID_55 = new IdConstant(55);

	static final IdConstant ID_717 = new IdConstant(717);

	static final IdConstant ID_324 = new IdConstant(324);

	static final IdConstant ID_39 = new IdConstant(39);

	static final IdConstant ID_726 = new IdConstant(726);

	static final IdConstant ID_358 = new IdConstant(358);

	static final IdConstant ID_1003 = new IdConstant(1003);

	static final IdConstant ID_1002 = new IdConstant(1002);

	static final IdConstant ID_636 = new IdConstant(636);

	static final IdConstant ID_821 = new IdConstant(821);

	static final IdConstant ID_1033 = new IdConstant(1033);

	static final IdConstant ID_711 = new IdConstant(711);

	static final IdConstant ID_1133 = new IdConstant(1133);

	static final IdConstant ID_1136 = new IdConstant(1136);

	static final IdConstant ID_1030 = new IdConstant(1030);

	static final IdConstant ID_735 = new IdConstant(735);

	static final IdConstant ID_593 = new IdConstant(593);

	static final IdConstant ID_843 = new IdConstant(843);

	static final IdConstant ID_137 = new IdConstant(137);

	static final IdConstant ID_1069 = new IdConstant(1069);

	static final IdConstant ID_525 = new IdConstant(525);

	static final IdConstant ID_146 = new IdConstant(146);

	static final IdConstant ID_170 = new IdConstant(170);

	static final IdConstant ID_26 = new IdConstant(26);

	static final IdConstant ID_596 = new IdConstant(596);

	static final IdConstant ID_988 = new IdConstant(988);

	static final IdConstant ID_186 = new IdConstant(186);

	static final IdConstant ID_506 = new IdConstant(506);

	static final IdConstant ID_675 = new IdConstant(675);

	static final IdConstant ID_725 = new IdConstant(725);

	static final IdConstant ID_409 = new IdConstant(409);

	static final IdConstant ID_1097 = new IdConstant(1097);

	static final IdConstant ID_587 = new IdConstant(587);

	static final IdConstant ID_233 = new IdConstant(233);

	static final IdConstant ID_732 = new IdConstant(732);

	static final IdConstant ID_1052 = new IdConstant(1052);

	static final IdConstant ID_86 = new IdConstant(86);

	static final IdConstant ID_166 = new IdConstant(166);

	/**
	 * ID_60 is the last declaration. All the constants above are assigned before the alias fields
	 * below run their initializers. The array in constants() is a separate list, so removing a
	 * declaration here also requires removing its name there, or the code will not compile.
	 */
	static final IdConstant ID_60 = new IdConstant(60);

	// The ops the decoder and the interpreter name: the eight public constants. END is the one
	// without the wide-operand flag; the seven flagged ones follow their declaration order.
	public static final IdConstant TYPED_OBJECT = ID_390;
	/**
	 * An alias copies a reference: TYPED_OBJECT_PARAM and ID_82 are one object. Its stored id is
	 * 443876529 * 82 = 36397875378 reduced to 32 bits, which is 36397875378 - 8 * 4294967296 =
	 * 2038137010.
	 */
	public static final IdConstant TYPED_OBJECT_PARAM = ID_82;
	/**
	 * CONSTANT shares ID_1118's object. That id wraps to a negative value: 443876529 * 1118 =
	 * 496253959422, minus 115 * 4294967296 leaves 2332720382, which reads as -1962246914 once it
	 * passes the int maximum.
	 */
	public static final IdConstant CONSTANT = ID_1118;
	public static final IdConstant INT_CONSTANT = ID_873;
	public static final IdConstant LONG_CONSTANT = ID_1143;
	/**
	 * No constructor runs for any alias line, so these eight fields add no new instances and
	 * cannot change any id or flag.
	 */
	public static final IdConstant TILE_OBJECT = ID_949;
	public static final IdConstant TILE_OBJECT_PARAM = ID_407;
	public static final IdConstant END = ID_361;

	/**
	 * Holds the product 443876529 * n in 32-bit arithmetic, not n itself. Because 443876529 is
	 * odd, that multiplication is one-to-one on ints, so constants with different numbers always
	 * get different stored ids. To compare a plain number with this field, the number must first
	 * be multiplied the same way.
	 */
	public final int id;

	/**
	 * Final and set once in the constructor. It is true only where a declaration passed true to
	 * the two-argument constructor.
	 */
	public final boolean flag;

	/**
	 * Used by every constant from ID_635 on. It delegates to the two-argument constructor, so the
	 * multiplication happens in one place.
	 */
	IdConstant(int id) {
		this(id, false);
	}

	/**
	 * Performs no check on id. Negative, zero or repeated numbers are all accepted and multiplied
	 * like any other value, and repeated numbers would produce separate objects with equal stored
	 * ids.
	 */
	IdConstant(int id, boolean flag) {
		try {
			// the id is kept in multiplied form
			this.id = 443876529 * id;
			this.flag = flag;
		} catch (RuntimeException e1) {
			// Any RuntimeException is passed to SegmentState.wrapException along with the label,
			// and the returned value is thrown. The label is the same fixed text for every
			// constant, so it does not identify which id was being built.
			throw SegmentState.wrapException(e1, "qq.<init>(" + ')');
		}
	}

	// every constant, ordered by id
	public static IdConstant[] constants() {
		// Each call builds a new array, so writing into the result never affects other callers or
		// later calls. The elements are still the shared static instances. The literal lists
		// constants by the number in their names, from ID_0 up to ID_1162, unlike the unsorted
		// declaration order above, and its length is fixed by that literal.
		return new IdConstant[] { ID_0, ID_1, ID_2, ID_3, ID_4, ID_5, ID_6, ID_7, ID_8, ID_9, ID_10, ID_11, ID_12, ID_13,
				ID_14, ID_15, ID_16, ID_17, ID_18, ID_19, ID_20, ID_21, ID_22, ID_23, ID_24, ID_25, ID_26, ID_27,
				ID_28, ID_29, ID_30, ID_31, ID_32, ID_33, ID_34, ID_35, ID_36, ID_37, ID_38, ID_39, ID_40, ID_41,
				ID_42, ID_43, ID_44, ID_45, ID_46, ID_47, ID_48, ID_49, ID_50, ID_51, ID_52, ID_53, ID_54, ID_55,
				ID_56, ID_57, ID_58, ID_59, ID_60, ID_61, ID_62, ID_63, ID_64, ID_65, ID_66, ID_67, ID_68, ID_69,
				ID_70, ID_71, ID_72, ID_73, ID_74, ID_75, ID_76, ID_77, ID_78, ID_79, ID_80, ID_81, ID_82, ID_83,
				ID_84, ID_85, ID_86, ID_87, ID_88, ID_89, ID_90, ID_91, ID_92, ID_93, ID_94, ID_95, ID_96, ID_97,
				ID_98, ID_99, ID_100, ID_101, ID_102, ID_103, ID_104, ID_105, ID_106, ID_107, ID_108, ID_109, ID_110,
				ID_111, ID_112, ID_113, ID_114, ID_115, ID_116, ID_117, ID_118, ID_119, ID_120, ID_121, ID_122, ID_123,
				ID_124, ID_125, ID_126, ID_127, ID_128, ID_129, ID_130, ID_131, ID_132, ID_133, ID_134, ID_135, ID_136,
				ID_137, ID_138, ID_139, ID_140, ID_141, ID_142, ID_143, ID_144, ID_145, ID_146, ID_147, ID_148, ID_149,
				ID_150, ID_151, ID_152, ID_153, ID_154, ID_155, ID_156, ID_157, ID_158, ID_159, ID_160, ID_161, ID_162,
				ID_163, ID_164, ID_165, ID_166, ID_167, ID_168, ID_169, ID_170, ID_171, ID_172, ID_173, ID_174, ID_175,
				ID_176, ID_177, ID_178, ID_179, ID_180, ID_181, ID_182, ID_183, ID_184, ID_185, ID_186, ID_187, ID_188,
				ID_189, ID_190, ID_191, ID_192, ID_193, ID_194, ID_195, ID_196, ID_197, ID_198, ID_199, ID_200, ID_201,
				ID_202, ID_203, ID_204, ID_205, ID_206, ID_207, ID_208, ID_209, ID_210, ID_211, ID_212, ID_213, ID_214,
				ID_215, ID_216, ID_217, ID_218, ID_219, ID_220, ID_221, ID_222, ID_223, ID_224, ID_225, ID_226, ID_227,
				ID_228, ID_229, ID_230, ID_231, ID_232, ID_233, ID_234, ID_235, ID_236, ID_237, ID_238, ID_239, ID_240,
				ID_241, ID_242, ID_243, ID_244, ID_245, ID_246, ID_247, ID_248, ID_249, ID_250, ID_251, ID_252, ID_253,
				ID_254, ID_255, ID_256, ID_257, ID_258, ID_259, ID_260, ID_261, ID_262, ID_263, ID_264, ID_265, ID_266,
				ID_267, ID_268, ID_269, ID_270, ID_271, ID_272, ID_273, ID_274, ID_275, ID_276, ID_277, ID_278, ID_279,
				ID_280, ID_281, ID_282, ID_283, ID_284, ID_285, ID_286, ID_287, ID_288, ID_289, ID_290, ID_291, ID_292,
				ID_293, ID_294, ID_295, ID_296, ID_297, ID_298, ID_299, ID_300, ID_301, ID_302, ID_303, ID_304, ID_305,
				ID_306, ID_307, ID_308, ID_309, ID_310, ID_311, ID_312, ID_313, ID_314, ID_315, ID_316, ID_317, ID_318,
				ID_319, ID_320, ID_321, ID_322, ID_323, ID_324, ID_325, ID_326, ID_327, ID_328, ID_329, ID_330, ID_331,
				ID_332, ID_333, ID_334, ID_335, ID_336, ID_337, ID_338, ID_339, ID_340, ID_341, ID_342, ID_343, ID_344,
				ID_345, ID_346, ID_347, ID_348, ID_349, ID_350, ID_351, ID_352, ID_353, ID_354, ID_355, ID_356, ID_357,
				ID_358, ID_359, ID_360, ID_361, ID_362, ID_363, ID_364, ID_365, ID_366, ID_367, ID_368, ID_369, ID_370,
				ID_371, ID_372, ID_373, ID_374, ID_375, ID_376, ID_377, ID_378, ID_379, ID_380, ID_381, ID_382, ID_383,
				ID_384, ID_385, ID_386, ID_387, ID_388, ID_389, ID_390, ID_391, ID_392, ID_393, ID_394, ID_395, ID_396,
				ID_397, ID_398, ID_399, ID_400, ID_401, ID_402, ID_403, ID_404, ID_405, ID_406, ID_407, ID_408, ID_409,
				ID_410, ID_411, ID_412, ID_413, ID_414, ID_415, ID_416, ID_417, ID_418, ID_419, ID_420, ID_421, ID_422,
				ID_423, ID_424, ID_425, ID_426, ID_427, ID_428, ID_429, ID_430, ID_431, ID_432, ID_433, ID_434, ID_435,
				ID_436, ID_437, ID_438, ID_439, ID_440, ID_441, ID_442, ID_443, ID_444, ID_445, ID_446, ID_447, ID_448,
				ID_449, ID_450, ID_451, ID_452, ID_453, ID_454, ID_455, ID_456, ID_457, ID_458, ID_459, ID_460, ID_461,
				ID_462, ID_463, ID_464, ID_465, ID_466, ID_467, ID_468, ID_469, ID_470, ID_471, ID_472, ID_473, ID_474,
				ID_475, ID_476, ID_477, ID_478, ID_479, ID_480, ID_481, ID_482, ID_483, ID_484, ID_485, ID_486, ID_487,
				ID_488, ID_489, ID_490, ID_491, ID_492, ID_493, ID_494, ID_495, ID_496, ID_497, ID_498, ID_499, ID_500,
				ID_501, ID_502, ID_503, ID_504, ID_505, ID_506, ID_507, ID_508, ID_509, ID_510, ID_511, ID_512, ID_513,
				ID_514, ID_515, ID_516, ID_517, ID_518, ID_519, ID_520, ID_521, ID_522, ID_523, ID_524, ID_525, ID_526,
				ID_527, ID_528, ID_529, ID_530, ID_531, ID_532, ID_533, ID_534, ID_535, ID_536, ID_537, ID_538, ID_539,
				ID_540, ID_541, ID_542, ID_543, ID_544, ID_545, ID_546, ID_547, ID_548, ID_549, ID_550, ID_551, ID_552,
				ID_553, ID_554, ID_555, ID_556, ID_557, ID_558, ID_559, ID_560, ID_561, ID_562, ID_563, ID_564, ID_565,
				ID_566, ID_567, ID_568, ID_569, ID_570, ID_571, ID_572, ID_573, ID_574, ID_575, ID_576, ID_577, ID_578,
				ID_579, ID_580, ID_581, ID_582, ID_583, ID_584, ID_585, ID_586, ID_587, ID_588, ID_589, ID_590, ID_591,
				ID_592, ID_593, ID_594, ID_595, ID_596, ID_597, ID_598, ID_599, ID_600, ID_601, ID_602, ID_603, ID_604,
				ID_605, ID_606, ID_607, ID_608, ID_609, ID_610, ID_611, ID_612, ID_613, ID_614, ID_615, ID_616, ID_617,
				ID_618, ID_619, ID_620, ID_621, ID_622, ID_623, ID_624, ID_625, ID_626, ID_627, ID_628, ID_629, ID_630,
				ID_631, ID_632, ID_633, ID_634, ID_635, ID_636, ID_637, ID_638, ID_639, ID_640, ID_641, ID_642, ID_643,
				ID_644, ID_645, ID_646, ID_647, ID_648, ID_649, ID_650, ID_651, ID_652, ID_653, ID_654, ID_655, ID_656,
				ID_657, ID_658, ID_659, ID_660, ID_661, ID_662, ID_663, ID_664, ID_665, ID_666, ID_667, ID_668, ID_669,
				ID_670, ID_671, ID_672, ID_673, ID_674, ID_675, ID_676, ID_677, ID_678, ID_679, ID_680, ID_681, ID_682,
				ID_683, ID_684, ID_685, ID_686, ID_687, ID_688, ID_689, ID_690, ID_691, ID_692, ID_693, ID_694, ID_695,
				ID_696, ID_697, ID_698, ID_699, ID_700, ID_701, ID_702, ID_703, ID_704, ID_705, ID_706, ID_707, ID_708,
				ID_709, ID_710, ID_711, ID_712, ID_713, ID_714, ID_715, ID_716, ID_717, ID_718, ID_719, ID_720, ID_721,
				ID_722, ID_723, ID_724, ID_725, ID_726, ID_727, ID_728, ID_729, ID_730, ID_731, ID_732, ID_733, ID_734,
				ID_735, ID_736, ID_737, ID_738, ID_739, ID_740, ID_741, ID_742, ID_743, ID_744, ID_745, ID_746, ID_747,
				ID_748, ID_749, ID_750, ID_751, ID_752, ID_753, ID_754, ID_755, ID_756, ID_757, ID_758, ID_759, ID_760,
				ID_761, ID_762, ID_763, ID_764, ID_765, ID_766, ID_767, ID_768, ID_769, ID_770, ID_771, ID_772, ID_773,
				ID_774, ID_775, ID_776, ID_777, ID_778, ID_779, ID_780, ID_781, ID_782, ID_783, ID_784, ID_785, ID_786,
				ID_787, ID_788, ID_789, ID_790, ID_791, ID_792, ID_793, ID_794, ID_795, ID_796, ID_797, ID_798, ID_799,
				ID_800, ID_801, ID_802, ID_803, ID_804, ID_805, ID_806, ID_807, ID_808, ID_809, ID_810, ID_811, ID_812,
				ID_813, ID_814, ID_815, ID_816, ID_817, ID_818, ID_819, ID_820, ID_821, ID_822, ID_823, ID_824, ID_825,
				ID_826, ID_827, ID_828, ID_829, ID_830, ID_831, ID_832, ID_833, ID_834, ID_835, ID_836, ID_837, ID_838,
				ID_839, ID_840, ID_841, ID_842, ID_843, ID_844, ID_845, ID_846, ID_847, ID_848, ID_849, ID_850, ID_851,
				ID_852, ID_853, ID_854, ID_855, ID_856, ID_857, ID_858, ID_859, ID_860, ID_861, ID_862, ID_863, ID_864,
				ID_865, ID_866, ID_867, ID_868, ID_869, ID_870, ID_871, ID_872, ID_873, ID_874, ID_875, ID_876, ID_877,
				ID_878, ID_879, ID_880, ID_881, ID_882, ID_883, ID_884, ID_885, ID_886, ID_887, ID_888, ID_889, ID_890,
				ID_891, ID_892, ID_893, ID_894, ID_895, ID_896, ID_897, ID_898, ID_899, ID_900, ID_901, ID_902, ID_903,
				ID_904, ID_905, ID_906, ID_907, ID_908, ID_909, ID_910, ID_911, ID_912, ID_913, ID_914, ID_915, ID_916,
				ID_917, ID_918, ID_919, ID_920, ID_921, ID_922, ID_923, ID_924, ID_925, ID_926, ID_927, ID_928, ID_929,
				ID_930, ID_931, ID_932, ID_933, ID_934, ID_935, ID_936, ID_937, ID_938, ID_939, ID_940, ID_941, ID_942,
				ID_943, ID_944, ID_945, ID_946, ID_947, ID_948, ID_949, ID_950, ID_951, ID_952, ID_953, ID_954, ID_955,
				ID_956, ID_957, ID_958, ID_959, ID_960, ID_961, ID_962, ID_963, ID_964, ID_965, ID_966, ID_967, ID_968,
				ID_969, ID_970, ID_971, ID_972, ID_973, ID_974, ID_975, ID_976, ID_977, ID_978, ID_979, ID_980, ID_981,
				ID_982, ID_983, ID_984, ID_985, ID_986, ID_987, ID_988, ID_989, ID_990, ID_991, ID_992, ID_993, ID_994,
				ID_995, ID_996, ID_997, ID_998, ID_999, ID_1000, ID_1001, ID_1002, ID_1003, ID_1004, ID_1005, ID_1006,
				ID_1007, ID_1008, ID_1009, ID_1010, ID_1011, ID_1012, ID_1013, ID_1014, ID_1015, ID_1016, ID_1017,
				ID_1018, ID_1019, ID_1020, ID_1021, ID_1022, ID_1023, ID_1024, ID_1025, ID_1026, ID_1027, ID_1028,
				ID_1029, ID_1030, ID_1031, ID_1032, ID_1033, ID_1034, ID_1035, ID_1036, ID_1037, ID_1038, ID_1039,
				ID_1040, ID_1041, ID_1042, ID_1043, ID_1044, ID_1045, ID_1046, ID_1047, ID_1048, ID_1049, ID_1050,
				ID_1051, ID_1052, ID_1053, ID_1054, ID_1055, ID_1056, ID_1057, ID_1058, ID_1059, ID_1060, ID_1061,
				ID_1062, ID_1063, ID_1064, ID_1065, ID_1066, ID_1067, ID_1068, ID_1069, ID_1070, ID_1071, ID_1072,
				ID_1073, ID_1074, ID_1075, ID_1076, ID_1077, ID_1078, ID_1079, ID_1080, ID_1081, ID_1082, ID_1083,
				ID_1084, ID_1085, ID_1086, ID_1087, ID_1088, ID_1089, ID_1090, ID_1091, ID_1092, ID_1093, ID_1094,
				ID_1095, ID_1096, ID_1097, ID_1098, ID_1099, ID_1100, ID_1101, ID_1102, ID_1103, ID_1104, ID_1105,
				ID_1106, ID_1107, ID_1108, ID_1109, ID_1110, ID_1111, ID_1112, ID_1113, ID_1114, ID_1115, ID_1116,
				ID_1117, ID_1118, ID_1119, ID_1120, ID_1121, ID_1122, ID_1123, ID_1124, ID_1125, ID_1126, ID_1127,
				ID_1128, ID_1129, ID_1130, ID_1131, ID_1132, ID_1133, ID_1134, ID_1135, ID_1136, ID_1137, ID_1138,
				ID_1139, ID_1140, ID_1141, ID_1142, ID_1143, ID_1144, ID_1145, ID_1146, ID_1147, ID_1148, ID_1149,
				ID_1150, ID_1151, ID_1152, ID_1153, ID_1154, ID_1155, ID_1156, ID_1157, ID_1158, ID_1159, ID_1160,
				ID_1161, ID_1162 };
	}

	/**
	 * Replaces several global pools with fresh, empty ones, then reads a header and a body from
	 * the stream. The int parameter is never read. All the assignments happen before either reader
	 * runs, so the readers see the new structures. If a reader throws, the pools stay reset rather
	 * than returning to their earlier contents.
	 */
	public static void reset(DataStream stream, int unused) {
		try {
			// Both counters become zero together, so after a reset the current and previous counts
			// are equal.
			EffectSystem.count = 0;
			EffectSystem.previousCount = 0;
			// Only the field is reassigned. Anything still holding a reference to the old list
			// keeps it and its entries, and the field now points to an empty list.
			EffectSystem.managers = new LinkedList<>();
			// A new array of 1024 null slots, whatever size the previous array had.
			UpdateState.entries = new PendingEntry[1024];
			// Sized one slot larger than the size table gives for the current type. The
			// multiplication turns the scaled EffectSystem.poolMaskIndex into the table position, so
			// poolMaskIndex must already be set. An out-of-range position throws
			// ArrayIndexOutOfBoundsException, which the catch below wraps.
			LinkMode.entries = new EntityManager[1 + MaskTable.sizes[521209399 * EffectSystem.poolMaskIndex]];
			// poolIndex and poolSize are zeroed only after the allocation above succeeds. If a
			// size table value below -1 makes that allocation throw NegativeArraySizeException,
			// both keep their old values and the exception is wrapped by the catch.
			EffectSystem.poolIndex = 0;
			EffectSystem.poolSize = 0;
			// The header read runs before the body read, and both are given the same DataStream
			// object. If the header read throws, the body reader is never called.
			HeaderReader.read(stream, (byte) -4);
			BodyReader.read(stream, 112503831);
		} catch (RuntimeException e1) {
			// The label matches the one decodeUrlComponent uses, so the label alone does not tell
			// which of the two methods failed.
			throw SegmentState.wrapException(e1, "qq.v(" + ')');
		}
	}

	/**
	 * Reads three ints from the lowered stack base: a key, an entry index and a value. It looks up
	 * the entry, requires its secondChar to equal the key, and pushes 1 if the entry contains the
	 * value or 0 if it does not. The int parameter is never read, and a null frame throws
	 * NullPointerException, which is wrapped.
	 */
	static final void handleCompare(ScriptState frame, int unused) {
		try {
			// The size is lowered before any read, so a failure anywhere below leaves it lowered.
			// No path restores the size before the exception leaves the method.
			frame.intStackSize -= 652198799;
			// The slot base is the stored size times 2086400589. The three operands sit at that
			// base and the two slots after it, in the order key, index, value.
			int key = frame.intStack[2086400589 * frame.intStackSize];
			int index = frame.intStack[2086400589 * frame.intStackSize + 1];
			int value = frame.intStack[2086400589 * frame.intStackSize + 2];
			// An index of -1 is rejected before any lookup. The message-less RuntimeException
			// thrown here is caught by the method's own catch and wrapped like any other failure.
			if (-1 == index) {
				throw new RuntimeException();
			}
			// The index goes to DataLookup.worldStore unchanged. This method checks no other
			// negative or out-of-range value itself.
			ConfigEntry entry = DataLookup.worldStore.getEntry(index, (byte) -17);
			// The first operand must equal the enum's value type exactly, otherwise the handler fails
			// instead of pushing 0. If the lookup returns null, reading the type throws
			// NullPointerException, which is wrapped like the other failures.
			if (key != entry.secondChar) {
				throw new RuntimeException();
			}
			// The compound assignment stores the raised size first, and the write then lands one
			// slot below the scaled new size. Integer.valueOf boxes the value before
			// containsValueAt sees it. Worked example: key 5, index 10 and value 7, where entry
			// 10's secondChar is 5, push 1 if the entry holds 7 and 0 if it does not. If the
			// secondChar were 6, nothing would be pushed and the size would stay lowered.
			frame.intStack[(frame.intStackSize += 1649055365) * 2086400589 - 1] = entry.containsValueAt(Integer.valueOf(value), 2034066805) ? 1 : 0;
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, "qq.wk(" + ')');
		}
	}

	/**
	 * Uses the same stack layout as handleCompare. The first int picks a GroupDefinition from
	 * ChatFormats.registry, and the slot entry named by the second must have a zero stored id. The
	 * handler then pushes what getValueAt returns for the second and third ints. The int parameter
	 * is never read.
	 */
	static final void handleCall(ScriptState frame, int unused) {
		try {
			// Subtracts the same constant as handleCompare, so both handlers find their three
			// operands at the same relative base.
			frame.intStackSize -= 652198799;
			int key = frame.intStack[frame.intStackSize * 2086400589];
			int data = frame.intStack[1 + 2086400589 * frame.intStackSize];
			int arg = frame.intStack[frame.intStackSize * 2086400589 + 2];
			// A null result here makes the next line throw NullPointerException, which the catch
			// wraps. In that case nothing is pushed and the size stays lowered.
			GroupDefinition ref = ChatFormats.registry.get(key, 1072252168);
			// The product is zero exactly when the slot entry's stored id is zero. -1394383661 is
			// odd, so multiplying by it is one-to-one on 32-bit ints and only 0 maps to 0. Any
			// nonzero stored id makes the handler throw instead of pushing.
			if (ref.getSlotEntry(data, 993585901).id * -1394383661 != 0) {
				throw new RuntimeException("");
			}
			// getSlotEntry is used only for the check above. The pushed result comes from a
			// separate getValueAt call with the same data index plus arg, written one slot below
			// the raised, scaled size.
			frame.intStack[(frame.intStackSize += 1649055365) * 2086400589 - 1] = ref.getValueAt(data, arg, 16711935);
		} catch (RuntimeException e1) {
			throw SegmentState.wrapException(e1, "qq.afn(" + ')');
		}
	}

	/**
	 * Returns the cached definition for id when there is one. Otherwise it reads file (id, 0) from
	 * Archives.files and decodes it. The second parameter is not read.
	 */
	static ObjectDecoder loadDefinition(int id, int unused) {
		try {
			// A cache hit returns before the archive is touched, so a definition decoded once is
			// handed to every later caller with the same id.
			ObjectDecoder cached = (ObjectDecoder) DefinitionLoader.cache.lookup(id);
			if (cached != null) {
				return cached;
			}
			// Runs only on a cache miss. The archive may return null, which the next check
			// handles.
			byte[] bytes = Archives.files.getFileData(id, 0, -1205148428);
			// Null, empty and one-byte arrays are all treated as absent. The method returns null
			// and caches nothing, so a later call for the same id reads the archive again. Only
			// arrays of two or more bytes are decoded.
			if (null != bytes && bytes.length > 1) {
				ObjectDecoder result;
				try {
					result = DefinitionDecoder.decode(bytes, 140692287);
				} catch (Exception e) {
					// catch (Exception) also catches checked exceptions. The replacement keeps
					// only the message text and the id, with no cause attached. A message of 'bad
					// data' for id 42 becomes 'bad data 42', and a null message gives 'null 42'.
					// The outer catch then wraps this exception again.
					throw new RuntimeException(e.getMessage() + " " + id);
				}
				// Only a successful decode is cached. It is stored under the same id the lookup
				// above uses, with the value passed first and the key second, so the next call for
				// this id returns it without reading the archive.
				DefinitionLoader.cache.put(result, id);
				return result;
			}
			return null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "qq.t(" + ')');
		}
	}

	// decodes %XX escapes and turns '+' into a space
	public static String decodeUrlComponent(String s, int i) {
		// Walks the input once. It copies ordinary characters, turns a literal '+' into a space
		// and replaces each valid %XX triple with what the decoder returns, if the filter allows
		// it. The int parameter is never read. A null input throws NullPointerException at
		// s.length(), and the catch wraps it.
		try {
			StringBuilder buffer = new StringBuilder();
			int len = s.length();
			for (int index = 0; index < len; index++) {
				char ch = s.charAt(index);
				// The length test requires both hex digits to exist. A '%' in one of the last two
				// positions falls through to the plain-copy branch, so 'ab%4' comes back
				// unchanged.
				if ('%' == ch && len > index + 2) {
					char high = s.charAt(index + 1);
					int value = 0;
					if (high >= '0' && high <= '9') {
						// A decimal first digit contributes the digit times 16, so '%41' starts at
						// 64 and ends at 65 once the second digit is added.
						value = 16 * (high - '0');
					} else if (high >= 'a' && high <= 'f') {
						// '\n' is 10, so this adds 10 for letters. 'b' gives 16 * (1 + 10) = 176,
						// and '%b2' decodes to 176 + 2 = 178 before the byte cast.
						value = 16 * (high + '\n' - 'a');
					} else if (high >= 'A' && high <= 'F') {
						value = 16 * (high + '\n' - 'A');
					} else {
						// A bad first digit emits only the '%' and moves on by one character, so
						// the characters after it are processed normally. '%zz' stays '%zz', and
						// '%+1' becomes '% 1' because the '+' then reaches the space branch.
						buffer.append('%');
						continue;
					}
					// Read only after the first digit has passed. The length check above
					// guarantees this index exists.
					char low = s.charAt(2 + index);
					if (low >= '0' && low <= '9') {
						value += low - '0';
					} else if (low >= 'a' && low <= 'f') {
						// Letters a to f and A to F add 10 to 15 here, so the two digits together
						// cover every value from 0 to 255.
						value += 10 + low - 'a';
					} else if (low >= 'A' && low <= 'F') {
						value += 10 + low - 'A';
					} else {
						// A bad second digit also emits just the '%' and resumes at the first
						// digit, so '%4z' is copied through as '%4z'.
						buffer.append('%');
						continue;
					}
					// Worked: "%4A" gives 4 * 16 + 10 = 74. A value of 0 produces no output, and
					// neither does any byte isPrintableChar rejects, but both digits are still
					// skipped below. The byte cast makes values from 128 to 255 negative, so 0xC8 =
					// 200 reaches the filter and decoder as -56.
					if (0 != value && ClientRequest.isPrintableChar((byte) value, 39452411)) {
						buffer.append(ResourceCache2.decodeWindows1252Char((byte) value, 1603440049));
					}
					// Together with the loop increment, this moves past all three characters of
					// the escape, whether or not anything was appended.
					index += 2;
				} else if ('+' == ch) {
					// Only a literal '+' becomes a space. An escaped '%2B' decodes to 43 and goes
					// through the filter and decoder above instead.
					buffer.append(' ');
				} else {
					buffer.append(ch);
				}
			}
			// Decoding is a single pass and output is never rescanned, so characters produced by
			// an escape are not themselves decoded again.
			return buffer.toString();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "qq.v(" + ')');
		}
	}

	/**
	 * Builds a new Worker from the current loading stage, stores it in
	 * ValueAdapter.defaultInstance and runs it on a new thread kept in ModelLoader.worker. The int
	 * parameter is never read. If update throws, defaultInstance already points at the new Worker
	 * while ModelLoader.worker still holds the previous thread, and no new thread starts. Unlike
	 * the long time product, the percent product is plain int multiplication and wraps at 32 bits.
	 */
	static void startWorker(int i) {
		try {
			// With no current loading stage, nothing is created and no thread is started.
			if (null == ItemCursor.current) {
				// Both ValueAdapter.defaultInstance and ModelLoader.worker keep whatever an
				// earlier call left in them.
				return;
			}
			// The worker is created and given its values before its thread starts. Thread.start
			// makes those earlier writes visible to the new thread. Each call replaces the
			// references held in ValueAdapter.defaultInstance and ModelLoader.worker.
			ValueAdapter.defaultInstance = new Worker();
			// The long literal makes the time product a 64-bit multiplication, so it wraps at 64
			// bits, not 32. Both texts are the stage's active label.
			ValueAdapter.defaultInstance.update(GameLoader.lastTick * -2056211737964451673L,
					ItemCursor.current.activeLabel.get(EffectBase.sharedCache, 1834180649),
					ItemCursor.current.activeLabel.get(EffectBase.sharedCache, -299129732),
					1968181635 * ItemCursor.current.startPercent, ItemCursor.current, -1205691055);
			// Passing the Worker to new Thread(runnable, name) requires it to be a Runnable, and
			// the new thread runs its run method. The thread object is created only after update
			// has returned.
			ModelLoader.worker = new Thread(ValueAdapter.defaultInstance, "");
			// Each call starts a separate thread. A thread from an earlier call is not stopped or
			// joined here; it is only dropped from ModelLoader.worker.
			ModelLoader.worker.start();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "qq.a(" + ')');
		}
	}

	/**
	 * Reads one int, resolves it through AbstractEngine.resolve, and passes that result, the group
	 * chosen by the int's high bits and the frame to SoundEffectEntry.pushStringOperand. This
	 * method never raises intStackSize itself. The int parameter is never read.
	 */
	static final void handleLookup(ScriptState frame, int unused) {
		try {
			// The compound subtraction uses the same constant that handleCompare and handleCall
			// add when they push. The slot read is the lowered stored size times 2086400589. The
			// size stays lowered if anything after this throws.
			int index = frame.intStack[(frame.intStackSize -= 1649055365) * 2086400589];
			// The high 16 bits of the popped value pick the entry in KeyCodec.groups: 327683
			// (0x50003) >> 16 = 5. A negative value gives a negative array index, which throws
			// ArrayIndexOutOfBoundsException; the catch below wraps it. AbstractEngine.resolve is
			// called before that array read.
			SoundEffectEntry.pushStringOperand(AbstractEngine.resolve(index, -276692627), KeyCodec.groups[index >> 16], frame, (byte) 13);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "qq.nr(" + ')');
		}
	}

}
