/*
 * Holds the chatbot's base URL, which may be null, and path.
 */
package app.chatbot

import app.base.AppViewModel

class ChatbotConfig(val baseUrl: String?, val path: String) : AppViewModel()
