package com.solnofen.fxtrade.api.implementation;

/**
 * Holder for the enum switch tables of this package; the compiler generates
 * their contents from the switch statements that use them.
 */
final class EnumSwitchMaps
{
}
