/*
 * Holds three URL strings, a version string and an Int revise_code.
 */
package cn.zaltador.main.pojo

class PrivacyAgreement (
    val privacy_policy_url: String,
    val user_agent_url: String,
    val version: String,
    val revise_code: Int,
    val permission_information_url: String,
)
