/*
 * Declares an activity with no members of its own beyond BaseActivity's.
 */
package com.velvorix.nsk.ui.activity;

public class HomeworkReadBookStyleTwoActivity extends BaseActivity {
}
