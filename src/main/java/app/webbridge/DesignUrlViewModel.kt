package app.webbridge

import app.base.AppViewModel

/** The store design screen: [url] is the design web app's address (Koin's "design_app_url"). */
class DesignUrlViewModel(val url: String) : AppViewModel()
