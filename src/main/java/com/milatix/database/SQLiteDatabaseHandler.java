package com.milatix.database;

/**
 * MainActivity only declares a field of this type; nothing is stored through it.
 */
public class SQLiteDatabaseHandler {
}
