package cn.weltetro.app

/**
 * Robolectric creates this in place of the manifest's QuickTaskApplication (the Test<Name>
 * convention), before each test. The backend replacement is started and its host set first,
 * because QuickTaskApplication's HttpUtl.initHttpHeaders fixes RetrofitService's host on first use.
 */
class TestQuickTaskApplication : QuickTaskApplication() {

    override fun onCreate() {
        BackendTest.server
        super.onCreate()
    }
}
