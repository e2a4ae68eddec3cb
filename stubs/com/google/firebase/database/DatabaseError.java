// Stand-in for the Firebase Realtime Database, which no registry here serves: the error a
// cancelled listener gets. The in-memory database never cancels one.
package com.google.firebase.database;

public class DatabaseError {
}
