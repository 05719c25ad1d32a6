package ru.dorvemex.network.core.commands;

public class HideCommands {
}
