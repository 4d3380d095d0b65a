/*
 * Exposes NameProvider and SessionStatusProvider by forwarding every member to the injected
 * providers, and keeps the conversation API and result mapper as private dependencies.
 */
package app.conversation

import app.error.ResponseStateMapper
import app.session.status.NameProvider
import app.session.status.SessionStatusProvider
import com.selvivan.henner.core.network.ConversationApi

internal class ConversationRepository(
    private val conversationApi: ConversationApi,
    private val networkResultHandler: ResponseStateMapper,
    private val userInformationProvider: NameProvider,
    private val settingsProvider: SessionStatusProvider) : NameProvider by userInformationProvider, SessionStatusProvider by settingsProvider
