package ru.dranotra.italk.webrtc.objects.enums;

/**
 * Request types a client sends; get() turns a type string into one of these.
 */
public enum ESendData {
    SAVE_USER_DATA, // сохранение имени пользователя и его аватра
    GET_ROOMS, //получение активных комнат (САМ ЗАПРОС)
    ROOM_CREATE_EVENT, // создание комнаты (получения информации не происходит)
    ROOM_CLOSE, // закрыть комнату, если ты ее владелец
    ROOM_KNOCK, //получить входной номер в комнату для пользователя
    ROOM_QUIT,
    MSG_SEND, //отпраить в комнату сообщение, если там есть юзер
    ROOM_MSG_LIST, //получить список последних сообщений в комнате
    START_EVENT, //начать событие в комнате
    RUNNER_DATA, //синхронизация профиля участника в комнате события
    ROOM_KICK, //кик участника комнаты события

    SEND_FEEDBACK, //Отправка фидбека участника события
    GET_TOP_FINISH, //Получение топ-10 участников
    GET_TOP_FINISH_V2, //Получение топ-10 участников вариант с фильтрацией
    ROOM_CREATE_WORKOUT, // создание комнаты тренировки

    XSOLLA_GET_USER_TOKEN,

    //DEPRECATED-DEPRECATED-DEPRECATED-DEPRECATED-DEPRECATED-DEPRECATED-DEPRECATED-DEPRECATED//
    @Deprecated GET_USERS, //юзер-лист всех в сети
    @Deprecated ROOM_CREATE, //создание пустой комнаты
    @Deprecated ROOM_CREATE_EXT,
    @Deprecated GET_USER_BY_PHONE, //получить юзера по телефону
    @Deprecated DATA_SEND, //len,data //отправить во все другим юзерам
    @Deprecated DATA_SEND_ROOM, //len,data //отправка сообщения конкретно в комнату
    @Deprecated GET_COMM_ROOM, //взять id коммуникатора
    @Deprecated GET_USER_PROPERTIES, //взять свойства для фильтрации
    @Deprecated GET_NETWORK_FILTERS, //взять фильтры
    @Deprecated NETWORK_SEARCH, //найти соратника
    @Deprecated GET_NETWORK_CALENDAR, //Получение календаря  соратников
    @Deprecated PLAN_MEETING, //Запланировать встречу
    @Deprecated SEARCH_ROOMS_BY_NAME, //найти комнату по наименованию события
    @Deprecated GET_EVENT_PARTICIPATED, //получить список соб, в которых участвовал пользователь
    @Deprecated GET_USER_DATA,
    /**
     * From here on the constants are not deprecated, even though they follow the deprecated block.
     */
    MERGE_ACCOUNTS, // merge_accounts (запрос начала объединения отправка кода подтверждения на почту)
    MERGE_ACCOUNTS_CONSENT, // merge_accounts_consent (объединения по коду из письма)
    RUSTORE_SUBSCRIPTION_TOKEN,
    DELETE_USER, // запрос на удаление пользователя
    DELETE_USER_CONSENT, // подверждение удаление пользователя

    GET_EVENT_SUMMARY_LIST,
    FRIENDSHIP_REQUEST,
    GET_FRIENDSHIP_LIST,
    GET_MATCHING_OPTIONS;

    /**
     * Case-insensitive match on the constant name, so "room_knock" and "ROOM_KNOCK" both resolve.
     * Deprecated constants still resolve too. Null or unrecognised text returns null, so callers
     * must handle an unknown request type.
     */
    public static ESendData get(String type){
        if (type == null) return null;
        for (ESendData t : values()){
            if (t.name().equalsIgnoreCase(type)) return t;
        }
        return null;
    }
}
